/*
 * Wraps a non-null jvm.descriptor2.ClassType, not the ClassType of this package, and forwards
 * equality and hashing to it. toString prints the wrapped type's descriptor, and the annotated
 * flag does not affect equality.
 */
package model.annotated;

import jvm.descriptor2.ClassType;

public final class ValueType extends AnnotatedType {
  public final ClassType delegate;

  public ValueType(
      boolean annotated, ClassType delegate) {
    super(annotated);
    assert delegate != null;
    this.delegate = delegate;
  }

  @Override public boolean equals(Object that) {
    if (this == that) {
      return true;
    }
    if (!(that instanceof ValueType)) {
      return false;
    }
    return ((ValueType) that).delegate.equals(delegate);
  }

  public ClassType getDelegate() {
    return delegate;
  }

  @Override public int hashCode() {
    return delegate.hashCode();
  }

  @Override public String toString() {
    return delegate.getDescriptor();
  }
}
