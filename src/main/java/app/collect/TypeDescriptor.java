/*
 * Wraps a Type, possibly null, as a value with Type-based equality and hashing, a short text form
 * and a slot width. Seven shared constants cover the common cases, and three of them print fixed
 * strings instead of a descriptor.
 */
package app.collect;

public final class TypeDescriptor implements MarkerInterface {
  /**
   * DOT carries no Type; equals treats a null type as equal only to another null type, and
   * hashCode gives such descriptors 0.
   */
  public static final app.collect.TypeDescriptor DOT = new app.collect.TypeDescriptor(null);
  public static final app.collect.TypeDescriptor FIELD = new app.collect.TypeDescriptor(Type.INT_TYPE);
  public static final app.collect.TypeDescriptor METHOD = new app.collect.TypeDescriptor(Type.FLOAT_TYPE);
  public static final app.collect.TypeDescriptor CLASS = new app.collect.TypeDescriptor(Type.LONG_TYPE);
  public static final app.collect.TypeDescriptor INTERFACE = new app.collect.TypeDescriptor(Type.DOUBLE_TYPE);
  public static final app.collect.TypeDescriptor OBJECT = new app.collect.TypeDescriptor(Type.getObjectType("java/lang/Object"));
  public static final app.collect.TypeDescriptor ARRAY = new app.collect.TypeDescriptor(Type.VOID_TYPE);
  public final Type type;

  @java.lang.Override
  public final boolean equals(final java.lang.Object pObj) {
    if (pObj == this) {
      return true;
    }
    if (!(pObj instanceof app.collect.TypeDescriptor)) {
      return false;
    }
    if (this.type == null) {
      return ((app.collect.TypeDescriptor) pObj).type == null;
    }
    final Type type = this.type;
    final Type type2 = ((app.collect.TypeDescriptor) pObj).type;
    return type.equals(type2);
  }

  @java.lang.Override
  public final java.lang.String toString() {
    // The identity checks come first, so DOT prints "." without calling getDescriptor on its null
    // type, and ARRAY prints "A" although it wraps VOID_TYPE.
    if (this == app.collect.TypeDescriptor.DOT) {
      return ".";
    }
    if (this == app.collect.TypeDescriptor.ARRAY) {
      return "A";
    }
    if (this == app.collect.TypeDescriptor.OBJECT) {
      return "R";
    }
    final Type type = this.type;
    final java.lang.String descriptor = type.getDescriptor();
    return descriptor;
  }

  /**
   * Long and double take two JVM local slots, so CLASS and INTERFACE report 2 and the rest 1; the
   * test compares by identity against the shared Type constants.
   */
  public final int slotSize() {
    if (this.type == Type.LONG_TYPE) {
      return 2;
    }
    if (this.type == Type.DOUBLE_TYPE) {
      return 2;
    }
    return 1;
  }

  @java.lang.Override
  public final int hashCode() {
    if (this.type != null) {
      final Type type = this.type;
      return type.hashCode();
    }
    return 0;
  }

  /**
   * A null type is never a reference; otherwise the answer rests on the load-store sort matching
   * one of two values.
   */
  public final boolean isReferenceType() {
    return this.type != null && (this.type.getLoadStoreSort() == 10 || this.type.getLoadStoreSort() == 9);
  }

  public TypeDescriptor(final Type type) {
    this.type = type;
  }
}
