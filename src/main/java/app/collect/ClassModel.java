/*
 * Collects the metadata of one class in mutable lists and scalar fields, then replays it into a
 * ClassEmitter. Each add or visit method builds a fresh node, hands it with its list to
 * Collect.addAndReturn and returns the result typed as the visitor the caller fills in. visitTo
 * walks every list in a fixed sequence and writes the emitter's results back into the field,
 * method and enclosing-method nodes. The constructor builds the type-parameter nodes from the
 * loaded extensions, and findTypeParameter searches them.
 */
package app.collect;

import app.emit.ClassEmitter;
import java.util.ArrayList;
import java.util.List;

/**
 * Mutable collector of class-level metadata. Getters return the live lists, so callers that change
 * them change what visitTo emits.
 */
public final class ClassModel extends AbstractDeclaration implements Buildable {
   /**
    * Starts from AccessFlags.defaults() in the constructor; setModifiers and setAccess both
    * overwrite it.
    */
   public int access;
   public String name;
   public String signature;
   public String sourceFile;
   /**
    * Stays null until createEnclosingMethod runs; visitTo then skips the enclosing-method step.
    */
   public TypeNode enclosingMethod;
   /**
    * The lists are raw, but visitTo casts each element to the type its loop expects, such as
    * FieldNode here and TypeNode for methods, so any other element type makes visitTo throw
    * ClassCastException.
    */
   public final ArrayList fields;
   public final ArrayList methods;
   public final ArrayList annotations;
   public final ArrayList innerClasses;
   public final ArrayList exceptions;
   public final ArrayList attributes;
   public final ArrayList interfaces;
   public final ArrayList nestMembers;
   public final ArrayList permittedSubclasses;
   public final ArrayList recordComponents;
   public final ArrayList typeParameters;

   /**
    * Sets the access flags and the name together; getName returns this name and visitTo passes it
    * to visit first.
    */
   public final void setModifiers(int access, String name) {
      this.access = access;
      this.name = name;
   }

   /**
    * Appends a new FieldInfo to fields and returns it as Scope3; the cast fails if that type does
    * not match.
    */
   public final Scope3 addField(int access, String name, int readiness, Variance variance) {
      return (Scope3)Collect.addAndReturn(new FieldNode(access, name, readiness, variance), this.fields);
   }

   public final TypeNode getEnclosingMethod() {
      return this.enclosingMethod;
   }

   /**
    * Replaces any earlier enclosing method, since only one is kept.
    */
   public final DelegatingTypeVisitor createEnclosingMethod(int flags) {
      // The node is kept only in enclosingMethod and is not appended to methods, so visitTo emits
      // it through visitEnclosingMethod, not visitMethod.
      TypeNode info = new TypeNode(flags);
      this.enclosingMethod = info;
      return info;
   }

   public final DelegatingTypeVisitor addMethod(int flags) {
      // A new TypeNode is built on every call; visitTo later emits it through visitMethod with its
      // descriptor.
      return (DelegatingTypeVisitor)Collect.addAndReturn(new TypeNode(flags), this.methods);
   }

   @Override
   public final List getExceptions() {
      return this.exceptions;
   }

   @Override
   public final ElementVisitor visitException(int access, String name) {
      return (ElementVisitor)Collect.addAndReturn(new ExceptionInfo(access, name), this.exceptions);
   }

   @Override
   public final List getAnnotations() {
      return this.annotations;
   }

   @Override
   public final ElementVisitor visitAnnotation(int access, String name) {
      return (ElementVisitor)Collect.addAndReturn(new ElementNode(access, name), this.annotations);
   }

   @Override
   public final List getInnerClasses() {
      return this.innerClasses;
   }

   @Override
   public final ChainedResolver visitInnerClass(int access, String name, int start, int end) {
      return (ChainedResolver)Collect.addAndReturn(new InnerClassInfo(access, name, start, end), this.innerClasses);
   }

   public final TypeAliasVisitor addAttribute(int flags) {
      return (TypeAliasVisitor)Collect.addAndReturn(new AttributeInfo(flags), this.attributes);
   }

   public final List<AttributeInfo> getAttributes() {
      return this.attributes;
   }

   public final List<FieldNode> getFields() {
      return this.fields;
   }

   public final List<TypeNode> getMethods() {
      return this.methods;
   }

   public final List<String> getInterfaces() {
      return this.interfaces;
   }

   /**
    * ArrayList.add keeps duplicates, and visitTo emits each entry in list order.
    */
   public final void addInterface(String name) {
      this.interfaces.add(name);
   }

   public final int getAccess() {
      return this.access;
   }

   public final void setAccess(int access) {
      this.access = access;
   }

   public final String getName() {
      return this.name;
   }

   public final String getSignature() {
      return this.signature;
   }

   public final void setSignature(String signature) {
      this.signature = signature;
   }

   public final String getSourceFile() {
      return this.sourceFile;
   }

   public final void setSourceFile(String name) {
      this.sourceFile = name;
   }

   /**
    * Emits everything in a fixed order: header, fields, methods, annotations, inner classes,
    * exceptions, attributes, source file, nest members, permitted subclasses, interfaces,
    * signature, enclosing method, record components, type parameters, end. Each field, method and
    * the enclosing method gets back the signature the visitor returns, so this call mutates them.
    */
   public final void visitTo(ClassEmitter visitor) {
      // The header goes out before any member, with the current access and name.
      visitor.visit(this.access, this.getName());

      for (Object item : this.fields) {
         FieldNode field = (FieldNode)item;
         // The field's earlier signature is overwritten by whatever visitField returns, null
         // included.
         field.setSignature(visitor.visitField(field.getAccess(), field.getName(), field.getTypeIndex(), field.getVariance()));
      }

      for (Object item : this.methods) {
         TypeNode method = (TypeNode)item;
         method.setSignature(visitor.visitMethod(method.getDescriptor()));
      }

      for (Object item : this.annotations) {
         ElementNode annotation = (ElementNode)item;
         // Each annotation node writes its contents into the visitor returned for that annotation.
         annotation.accept(visitor.visitAnnotation(annotation.getModifiers(), annotation.getName()));
      }

      for (Object item : this.innerClasses) {
         InnerClassInfo innerClass = (InnerClassInfo)item;
         // The inner-class getter and setter flags fill the two int slots of visitInnerClass.
         innerClass.writeTo(visitor.visitInnerClass(innerClass.getAccess(), innerClass.getName(), innerClass.getGetterFlags(), innerClass.getSetterFlags()));
      }

      for (Object item : this.exceptions) {
         ExceptionInfo exception = (ExceptionInfo)item;
         exception.writeTo(visitor.visitException(exception.getFlags(), exception.getName()));
      }

      for (Object item : this.attributes) {
         AttributeInfo attribute = (AttributeInfo)item;
         // Only the attribute's data goes to visitAttribute; the node then writes into the visitor
         // it gets back.
         attribute.write(visitor.visitAttribute(attribute.getData()));
      }

      // Source file, signature and enclosing method are emitted only when set.
      String sourceFile = this.sourceFile;
      if (sourceFile != null) {
         visitor.visitSourceFile(sourceFile);
      }

      for (Object item : this.nestMembers) {
         visitor.visitNestMember((String)item);
      }

      for (Object item : this.permittedSubclasses) {
         visitor.visitPermittedSubclass((String)item);
      }

      for (Object item : this.interfaces) {
         visitor.visitInterface((String)item);
      }

      String signature = this.signature;
      if (signature != null) {
         visitor.visitSignature(signature);
      }

      TypeNode enclosingMethod = this.enclosingMethod;
      if (enclosingMethod != null) {
         // The enclosing method's signature is replaced by the visitor's result, as with fields
         // and methods.
         enclosingMethod.setSignature(visitor.visitEnclosingMethod(enclosingMethod.getDescriptor()));
      }

      for (Object item : this.recordComponents) {
         ExceptionType component = (ExceptionType)item;
         // Each record component attaches to its own fresh visitor from visitRecordComponent.
         component.attach(visitor.visitRecordComponent());
      }

      // resolve is called once per type-parameter node; a null result skips that node.
      for (Object item : this.typeParameters) {
         ValueInfo node = (ValueInfo)item;
         TypeRef type = visitor.resolve(node.getType());
         if (type != null) {
            // The node visits the type that resolve returned for its own type.
            node.visit(type);
         }
      }

      // Must come last, after every other visit.
      visitor.visitEnd();
   }

   public final List<String> getNestMembers() {
      return this.nestMembers;
   }

   public final void addNestMember(String name) {
      this.nestMembers.add(name);
   }

   public final ArrayList getPermittedSubclasses() {
      return this.permittedSubclasses;
   }

   public final void addPermittedSubclass(String name) {
      this.permittedSubclasses.add(name);
   }

   public final ArrayList getRecordComponents() {
      return this.recordComponents;
   }

   public final ExceptionEntry addRecordComponent() {
      return (ExceptionEntry)Collect.addAndReturn(new ExceptionType(), this.recordComponents);
   }

   @Override
   public final TypeRef findTypeParameter(Context3 type) {
      // Searches only typeParameters, the nodes built from the extensions; the result is cast to
      // TypeRef.
      return (TypeRef)Finder.find(this.typeParameters, type);
   }

   /**
    * Writes the same field as setSignature.
    */
   public final void setGenericSignature(String signature) {
      this.signature = signature;
   }

   /**
    * The initial list capacities are only hints. Type-parameter nodes come one per loaded
    * extension, and each provider must be a MetadataSerializerExtension or the cast throws.
    */
   public ClassModel() {
      // The lists below start empty; the capacities passed do not limit their growth.
      this.access = AccessFlags.defaults();
      this.fields = new ArrayList(0);
      this.methods = new ArrayList(1);
      this.annotations = new ArrayList();
      this.innerClasses = new ArrayList();
      this.exceptions = new ArrayList(0);
      this.attributes = new ArrayList(1);
      this.interfaces = new ArrayList(0);
      this.nestMembers = new ArrayList(0);
      this.permittedSubclasses = new ArrayList(0);
      this.recordComponents = new ArrayList(0);
      // Extensions are loaded again for every new ClassModel.
      Iterable extensions = Extensions.load();
      // The list is sized to the number of extensions, and nodes are added in iteration order, so
      // typeParameters follows that order.
      ArrayList nodes = new ArrayList(Iterables.sizeOf(extensions));

      for (MetadataExtension provider : (Iterable<MetadataExtension>)extensions) {
         nodes.add(((MetadataSerializerExtension)provider).createValueInfo());
      }

      // typeParameters is final and is assigned here, after every provider has produced its node.
      this.typeParameters = nodes;
   }
}
