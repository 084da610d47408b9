/*
 * Base for annotated type models. Each instance carries a fixed annotated flag, and subclasses
 * must supply equals and toString. The single shared UNANNOTATED instance is recognised by
 * identity rather than by equals.
 */
package model.annotated;

public abstract class AnnotatedType {
  public static final AnnotatedType UNANNOTATED
      = new UnannotatedType();

  public final boolean annotated;

  public AnnotatedType(boolean annotated) {
    this.annotated = annotated;
  }

  public static AnnotatedType getUnannotated() {
    return UNANNOTATED;
  }

  @Override public abstract boolean equals(Object that);

  public boolean isAnnotated() {
    return annotated;
  }

  public final boolean isUnannotated() {
    return this == getUnannotated();
  }

  @Override public abstract String toString();

}
