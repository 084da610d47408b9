/*
 * Wraps a non-null ParameterizedType and forwards equals, hashCode and toString to it. The
 * annotated flag is held by the base class and plays no part in equality, so two instances that
 * differ only in that flag compare equal.
 */
package model.annotated;

import jvm.descriptor2.ParameterizedType;

public final class ClassType extends AnnotatedType {
  public final ParameterizedType delegate;

  public ClassType(
      boolean annotated, ParameterizedType delegate) {
    super(annotated);
    assert delegate != null;
    this.delegate = delegate;
  }

  @Override public boolean equals(Object that) {
    if (this == that) {
      return true;
    }
    if (!(that instanceof ClassType)) {
      return false;
    }
    return ((ClassType) that).delegate.equals(delegate);
  }

  public ParameterizedType getDelegate() {
    return delegate;
  }

  @Override public int hashCode() {
    return delegate.hashCode();
  }

  @Override public String toString() {
    return delegate.toString();
  }
}
