/*
 * Wraps a non-null FieldRef and forwards equals, hashCode and toString to it. Equality ignores the
 * annotated flag passed to the base class, so instances that differ only in that flag are equal
 * and hash alike.
 */
package model.annotated;

import jvm.descriptor2.FieldRef;

public final class DelegatingClassType extends AnnotatedType {
  public final FieldRef delegate;

  public DelegatingClassType(
      boolean annotated, FieldRef delegate) {
    super(annotated);
    assert delegate != null;
    this.delegate = delegate;
  }

  @Override public boolean equals(Object that) {
    if (this == that) {
      return true;
    }
    if (!(that instanceof DelegatingClassType)) {
      return false;
    }
    return ((DelegatingClassType) that).delegate.equals(delegate);
  }

  public FieldRef getDelegate() {
    return delegate;
  }

  @Override public int hashCode() {
    return delegate.hashCode();
  }

  @Override public String toString() {
    return delegate.toString();
  }
}
