/*
 * A map entry that pairs an object key with a primitive int value. Keys compare by identity, not
 * equals, and hashCode uses identityHashCode so it agrees with equals. setValue always rejects the
 * change, and any other entry matches only if its value is a non-null Integer.
 */
package app.collect;

import java.util.Map;

public final class SingletonEntry implements IntEntry {

  public Object key;
  public int value;

  public SingletonEntry(final int value, final Object key) {
    this.key = key;
    this.value = value;
  }

  @Override
  public final Object setValue(final Object value) {
    ((Integer) value).intValue();
    // Unboxing the argument above fails first for null or a non-Integer, so those throw
    // NullPointerException or ClassCastException instead.
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object getValue() {
    return value;
  }

  @Override
  public final int intValue() {
    return value;
  }

  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public final boolean equals(final Object object) {
    if (!(object instanceof Map.Entry)) {
      return false;
    }
    final var entry = (Map.Entry) object;
    if (entry.getValue() == null) {
      return false;
    }
    if (!(entry.getValue() instanceof Integer)) {
      return false;
    }
    // Identity comparison: distinct key objects that are equal by equals still make the entries
    // unequal.
    if (key != entry.getKey()) {
      return false;
    }
    if (value != ((Integer) entry.getValue()).intValue()) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return System.identityHashCode(key) ^ value;
  }

  @Override
  public final String toString() {
    return key + "->" + value;
  }
}
