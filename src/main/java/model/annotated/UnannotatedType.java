/*
 * Compares by identity, so two instances never equal each other; toString reads "unannotated".
 */
package model.annotated;

/**
 * The one node that stands for a type with no annotation (AnnotatedType.UNANNOTATED).
 */
public final class UnannotatedType extends AnnotatedType {
  public UnannotatedType() {
    super(false);
  }

  @Override public boolean equals(Object that) {
    return this == that;
  }

  @Override public int hashCode() {
    return System.identityHashCode(this);
  }

  @Override public String toString() {
    return "unannotated";
  }
}
