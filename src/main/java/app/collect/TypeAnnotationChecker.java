/*
 * Wraps another field visitor and checks each call before passing it on. Every overridden visit
 * method throws IllegalStateException once visitEnd has run, including a second visitEnd. Type
 * annotations must use the field type reference sort and pass both the type-reference and
 * descriptor checks. Plain annotations get only the descriptor check. Annotation visitors returned
 * by the delegate are wrapped in CheckedAnnotationVisitor before being handed back.
 */
package app.collect;

/**
 * A visitor that rejects visit calls after {@link #visitEnd} and checks annotation descriptors and type references.
 */
public final class TypeAnnotationChecker extends FieldVisitorBase {

  /**
   * Whether the {@link #visitEnd} method has been called.
   */
  public boolean visitEnded;

  public TypeAnnotationChecker(final int api, final FieldVisitorBase moduleDepsVisitor) {
    super(api, moduleDepsVisitor);
  }

  @Override
  public final void visitElement(final ModuleAttr version) {
    if (visitEnded) {
      throw new IllegalStateException("Cannot call a visit method after visitEnd has been called");
    }
    super.visitElement(version);
  }

  @Override
  public final void visitEnd() {
    if (visitEnded) {
      throw new IllegalStateException("Cannot call a visit method after visitEnd has been called");
    }
    // The flag is set before delegating, so a visitEnd call made back into this visitor from the
    // delegate is also rejected.
    visitEnded = true;
    super.visitEnd();
  }

  @Override
  public final AnnotationVisitor visitTypeAnnotation(
      final int typeRef, final TypePath typePath, final String descriptor, final boolean visible) {
    if (visitEnded) {
      throw new IllegalStateException("Cannot call a visit method after visitEnd has been called");
    }
    // The sort test runs before the full type-reference check. For example, sort 0x13 (19) passes,
    // while sort 0x10 fails with the message "Invalid type reference sort 0x10".
    int sort = new TypeReference(typeRef).getSort();
    // only field type references are allowed
    if (sort != 19) {
      throw new IllegalArgumentException(
          StringBuf.newBuilder("Invalid type reference sort 0x")
              .append(Integer.toHexString(sort)).toString());
    }
    TypeReferenceChecks.checkTypeRef(typeRef);
    Checks.checkSite(49, descriptor);

    return new CheckedAnnotationVisitor(
        super.visitTypeAnnotation(typeRef, typePath, descriptor, visible),
        true);
  }

  @Override
  public final AnnotationVisitor visitAnnotation(final String descriptor, final boolean visible) {
    if (visitEnded) {
      throw new IllegalStateException("Cannot call a visit method after visitEnd has been called");
    }
    Checks.checkSite(49, descriptor);

    return new CheckedAnnotationVisitor(super.visitAnnotation(descriptor, visible), true);
  }
}
