/*
 * Records visitor callbacks into its own lists and fields, then replays them to another visitor.
 * Each visit method creates a node, stores it, and returns it so the caller can fill it in. accept
 * walks the recorded parts in a fixed order: fields, field type, methods, return type, exceptions,
 * signature, constants, then visitEnd. Constants differ from the other parts: one is built for
 * each loaded extension when the node is constructed, and visitConstant looks up an existing one
 * by type instead of adding a new one. The return type must be visited before accept is called.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

public final class ElementNode extends ElementVisitor {
   /**
    * Modifier bits passed to the constructor and returned as they are by getModifiers.
    */
   public int modifiers;
   public String name;
   /**
    * Holds FieldNode entries in the order visitField was called.
    */
   public final ArrayList fields;
   public TypeNode fieldType;
   /**
    * Holds TypeParameter entries added by visitMethod, each with an index and a name.
    */
   public final ArrayList methods;
   /**
    * Holds one ExceptionType for each visitException call.
    */
   public final ArrayList exceptions;
   public ActionQueue signature;
   /**
    * Holds one constant per loaded extension, in extension order.
    */
   public final ArrayList constants;
   public TypeNode returnType;

   public ElementNode(int modifiers, String name) {
      // A null name is rejected before any field is set.
      NullChecks.checkParameter(name, "name");
      super(0);
      this.modifiers = modifiers;
      this.name = name;
      this.fields = new ArrayList(0);
      this.methods = new ArrayList();
      this.exceptions = new ArrayList(0);
      Iterable extensions = Extensions.load();
      // The constants list is sized for the extensions, and each extension appends the constant
      // it creates.
      ArrayList constants = new ArrayList(Iterables.sizeOf(extensions));

      for(Object extension : extensions) {
         constants.add(((MetadataSerializerExtension)extension).createMixedContract());
      }

      this.constants = constants;
   }

   public final void accept(ElementVisitor visitor) {
      NullChecks.checkParameter(visitor, "visitor");

      // Each recorded field is replayed. A null scope from the visitor skips that field's
      // contents.
      for(Object item : this.fields) {
         FieldNode field = (FieldNode)item;
         Scope3 scope = visitor.visitField(field.getAccess(), field.getName(), field.getTypeIndex(), field.getVariance());
         if (scope != null) {
            field.attach(scope);
         }
      }

      TypeNode fieldType = this.fieldType;
      if (fieldType != null) {
         // The field type is optional and is replayed only if visitFieldType was called.
         DelegatingTypeVisitor fieldTypeVisitor = visitor.visitFieldType(fieldType.getDescriptor());
         if (fieldTypeVisitor != null) {
            fieldType.accept(fieldTypeVisitor);
         }
      }

      for(Object item : this.methods) {
         TypeParameter parameter = (TypeParameter)item;
         TypeContext context = visitor.visitMethod(parameter.getIndex(), parameter.getName());
         if (context != null) {
            parameter.applyTo(context);
         }
      }

      // The return type is required here: getReturnType throws if visitReturnType was never
      // called, so accept fails on such a node.
      DelegatingTypeVisitor returnTypeVisitor = visitor.visitReturnType(this.getReturnType().getDescriptor());
      if (returnTypeVisitor != null) {
         this.getReturnType().accept(returnTypeVisitor);
      }

      for(Object item : this.exceptions) {
         ExceptionType exceptionType = (ExceptionType)item;
         ExceptionEntry entry = visitor.visitException();
         if (entry != null) {
            exceptionType.attach(entry);
         }
      }

      // The signature queue is replayed into the visitor's writer only if both exist.
      ActionQueue signature = this.signature;
      if (signature != null) {
         SignatureWriter writer = visitor.visitSignature();
         if (writer != null) {
            signature.applyTo(writer);
         }
      }

      for(Object item : this.constants) {
         Constant constant = (Constant)item;
         // Each constant is offered under its own kind.
         TreeVisitor treeVisitor = visitor.visitConstant(constant.getType());
         if (treeVisitor != null) {
            ((VisitableConstant)constant).accept(treeVisitor);
         }
      }

      // visitEnd is sent last, after every recorded part.
      visitor.visitEnd();
   }

   public final ArrayList getExceptions() {
      return this.exceptions;
   }

   public final int getModifiers() {
      return this.modifiers;
   }

   public final String getName() {
      return this.name;
   }

   public final List<FieldNode> getFields() {
      return this.fields;
   }

   public final TypeNode getFieldType() {
      return this.fieldType;
   }

   public final List<TypeParameter> getMethods() {
      return this.methods;
   }

   public final ActionQueue getSignature() {
      return this.signature;
   }

   @Override
   public final DelegatingTypeVisitor visitFieldType(int descriptor) {
      // A second call replaces the earlier field type rather than adding another one.
      return this.fieldType = new TypeNode(descriptor);
   }

   @Override
   public final Scope3 visitField(int access, String name, int typeIndex, Variance variance) {
      NullChecks.checkParameter(name, "name");
      NullChecks.checkParameter(variance, "variance");
      // The new FieldNode is added to fields, and the result of Collect.add is returned as the
      // scope for its contents.
      return (Scope3)Collect.add(new FieldNode(access, name, typeIndex, variance), this.fields);
   }

   @Override
   public final SignatureWriter visitSignature() {
      // Each call starts a fresh queue and drops any earlier signature.
      return this.signature = new ActionQueue();
   }

   @Override
   public final ExceptionEntry visitException() {
      return (ExceptionEntry)Collect.add(new ExceptionType(), this.exceptions);
   }

   @Override
   public final TypeContext visitMethod(int index, String name) {
      NullChecks.checkParameter(name, "name");
      // Method entries are kept in call order; duplicate names or indexes are not checked.
      return (TypeContext)Collect.add(new TypeParameter(index, name), this.methods);
   }

   @Override
   public final TreeVisitor visitConstant(Context3 type) {
      NullChecks.checkParameter(type, "type");
      // No constant is created here. The search is limited to the constants built from extensions.
      return (TreeVisitor)Finder.find(this.constants, type);
   }

   public final TypeNode getReturnType() {
      TypeNode returnType = this.returnType;
      if (returnType != null) {
         return returnType;
      } else {
         // throwUninitialized reports the missing return type. The throw null ends the method's
         // path so that no value has to be returned.
         NullChecks.throwUninitialized("returnType");
         throw null;
      }
   }

   @Override
   public final DelegatingTypeVisitor visitReturnType(int descriptor) {
      return this.returnType = new TypeNode(descriptor);
   }
}
