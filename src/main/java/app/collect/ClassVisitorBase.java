/*
 * Declares the receiver of a class's parts in class-file order, modelled on ASM's ClassVisitor.
 * Simple parts are passed as strings and flags. Annotations, fields, methods and record components
 * return their own visitors for their parts. visitEnd closes the class, after every other call.
 */
package app.collect;

/**
 * Receives the parts of a class in class-file order (ASM's ClassVisitor role, in this code's
 * names): the header, source, outer class, annotations and attributes, module, nest, permitted
 * subclasses, inner classes, interfaces, record components, fields and methods, then visitEnd.
 * A call that returns a visitor receives that part's own parts.
 */
public abstract class ClassVisitorBase {
    /**
     * The header comes first: the version, access flags, internal name, generic signature, super
     * name and the names of the directly implemented interfaces.
     */
    public abstract void visit(int version, int access, String name, String signature, String superName, String[] interfaces);

    public abstract void visitSource(String source, String debug);

    public abstract void visitOuterClass(String owner, String name, String descriptor);

    public abstract AnnotationVisitor visitAnnotation(String descriptor, boolean visible);

    /**
     * typeRef and typePath locate the annotated type use, as in ASM.
     */
    public abstract AnnotationVisitor visitTypeAnnotation(int typeRef, TypePath typePath, String descriptor, boolean visible);

    public abstract void visitAttribute(ModuleAttr attribute);

    public abstract void visitNestHost(String nestHost);

    /** The module that the class declares (module-info): its name, access and version. */
    public abstract ModuleVisitor visitNestMember(int access, String name, String descriptor);

    public abstract void visitPermittedSubtype(String permittedSubtype);

    public abstract void visitInnerClass(int access, String name, String outerName, String innerName);

    public abstract void visitInterface(String type);

    /**
     * value is the field's constant value, or null when it has none.
     */
    public abstract FieldVisitorBase visitField(int access, String name, String descriptor, String signature, Object value);

    /**
     * The returned visitor receives the method's code and its own attributes.
     */
    public abstract DelegatingVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions);

    /**
     * The returned visitor receives the component's annotations and attributes.
     */
    public abstract RecordComponentVisitor visitRecordComponent(String name, String descriptor, String signature);

    public abstract void visitEnd();
}
