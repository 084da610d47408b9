/*
 * Wraps an AnnotatedType together with a ValueType annotation. The annotated flag is copied from
 * the wrapped type, equality and hashing combine both fields, and toString shows only the wrapped
 * type after an "annotated " prefix.
 */
package model.annotated;

import java.util.Objects;

import app.collect.StringBuf;

public final class AnnotatedOuterType extends AnnotatedType {
  public final AnnotatedType underlying;
  public final ValueType annotation;

  public AnnotatedOuterType(AnnotatedType underlying, ValueType annotation) {
    // Reads underlying before it is stored, so a null underlying throws here.
    super(underlying.isAnnotated());
    this.underlying = underlying;
    this.annotation = annotation;
  }

  @Override public boolean equals(Object that) {
    if (this == that) {
      return true;
    }
    if (!(that instanceof AnnotatedOuterType)) {
      return false;
    }
    AnnotatedOuterType other = (AnnotatedOuterType) that;
    return underlying.equals(other.underlying)
        && annotation.equals(other.annotation);
  }

  @Override public String toString() {
    StringBuilder builder = StringBuf.newBuilder("annotated ");
    builder.append(underlying.toString());
    return builder.toString();
  }

  @Override public int hashCode() {
    return Objects.hash(underlying, annotation);
  }
}
