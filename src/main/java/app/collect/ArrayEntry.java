/*
 * Presents one slot of an OrderedHashMap3 as a Map.Entry with an int value. Every accessor reads
 * the table's keys and intValues arrays at index on each call, so the entry follows whatever that
 * slot holds now. The int is boxed to Integer for the Map.Entry methods and read raw through
 * intValue.
 */
package app.collect;

import java.util.Map;

public final class ArrayEntry implements IntEntry, Map.Entry {
  public final OrderedHashMap3 table;
  public int index;

  public ArrayEntry(OrderedHashMap3 table, int index) {
    this.table = table;
    this.index = index;
  }

  @Override
  public final boolean equals(Object o) {
    // The other entry's value is unboxed as an Integer, so it must be a non-null Integer. A null
    // key matches only a null key.
    if (!(o instanceof Map.Entry)) {
      return false;
    } else {
      Map.Entry entry = (Map.Entry) o;
      Object key = this.table.keys[this.index];
      if (key == null) {
        return entry.getKey() == null && this.table.intValues[this.index] == ((Integer) entry.getValue()).intValue();
      } else {
        return key.equals(entry.getKey()) && this.table.intValues[this.index] == ((Integer) entry.getValue()).intValue();
      }
    }
  }

  @Override
  public final Object setValue(Object value) {
    // The new value must be a non-null Integer. The previous int is returned boxed.
    int newValue = (Integer) value;
    int previous = this.table.intValues[this.index];
    this.table.intValues[this.index] = newValue;
    return Integer.valueOf(previous);
  }

  @Override
  public final int intValue() {
    return this.table.intValues[this.index];
  }

  @Override
  public final Object getKey() {
    return this.table.keys[this.index];
  }

  @Override
  public final Object getValue() {
    return Integer.valueOf(this.table.intValues[this.index]);
  }

  @Override
  public final int hashCode() {
    Object key = this.table.keys[this.index];
    int keyHash = key != null ? key.hashCode() : 0;
    // Value XOR key hash, with a null key counting as 0; for example, a key hash of 5 and a value
    // of 3 give 6.
    return this.table.intValues[this.index] ^ keyHash;
  }

  @Override
  public final String toString() {
    return this.table.keys[this.index] + "=>" + this.table.intValues[this.index];
  }
}
