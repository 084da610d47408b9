/*
 * Every callback is abstract, so each subclass must handle all four, and the two annotation
 * callbacks return its own AnnotationVisitor for the annotation's contents.
 */
package app.collect;

/**
 * Receives the parts of a record component (ASM's RecordComponentVisitor role): its type
 * annotations (visitField), annotations and attributes (visitModule), then visitEnd.
 */
public abstract class RecordComponentVisitor {
    public abstract AnnotationVisitor visitField(int typeRef, TypePath typePath, String descriptor, boolean visible);

    public abstract AnnotationVisitor visitAnnotation(String descriptor, boolean visible);

    public abstract void visitModule(ModuleAttr attribute);

    public abstract void visitEnd();
}
