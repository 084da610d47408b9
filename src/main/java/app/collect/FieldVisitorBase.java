/*
 * Base of a chain of field visitors: each default method forwards the call to delegate. Subclasses
 * override the calls they handle and can call super to keep the chain going.
 */
package app.collect;

/**
 * Receives the parts of a field (ASM's FieldVisitor role): annotations, type annotations,
 * attributes, then visitEnd. Each call goes on to the delegate when there is one.
 */
public abstract class FieldVisitorBase {
  /**
   * Kept for subclasses; the base methods here do not read it.
   */
  public final int api;
  public final FieldVisitorBase delegate;

  public FieldVisitorBase(final int api, final FieldVisitorBase delegate) {
    this.api = api;
    this.delegate = delegate;
  }

  public AnnotationVisitor visitAnnotation(final String descriptor, final boolean visible) {
    // With no delegate the answer is null, so the annotation's contents go unvisited.
    return delegate == null ? null : delegate.visitAnnotation(descriptor, visible);
  }

  public AnnotationVisitor visitTypeAnnotation(
      final int typeRef, final TypePath typePath, final String descriptor, final boolean visible) {
    return delegate == null ? null : delegate.visitTypeAnnotation(typeRef, typePath, descriptor, visible);
  }

  /** A non-standard attribute of the field. */
  public void visitElement(final ModuleAttr attribute) {
    if (delegate != null) {
      delegate.visitElement(attribute);
    }
  }

  public void visitEnd() {
    if (delegate != null) {
      delegate.visitEnd();
    }
  }
}
