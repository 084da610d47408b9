/*
 * Maps int keys to int values with two parallel arrays filled in insertion order, scanned linearly
 * from the newest entry down; only indexes below size are live. put appends or overwrites, remove
 * shifts later entries down, and misses return the inherited defaultValue. The static helpers
 * expose the raw arrays and size, so callers must keep that invariant.
 */
package app.collect;

public final class IntIntHashMap extends AbstractIntIntMap implements Cloneable {

  @Override
  public final Object clone() {
    final IntIntHashMap result;
    try {
      result = (IntIntHashMap) super.clone();
    } catch (final CloneNotSupportedException ex) {
      throw new InternalError();
    }
    // The arrays are copied so the clone and this map can change independently.
    result.keys = this.keys.clone();
    result.values = this.values.clone();
    return result;
  }

  @Override
  public final boolean containsKey(int key) {
    return indexOf(this, key) != -1;
  }

  @Override
  public final boolean containsValue(int value) {
    // Counting down from size means slots past it, left behind by clear or remove, are never read.
    for (int i = this.size; i-- != 0; ) {
      if (values[i] == value) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int get(int key) {
    final int i = indexOf(this, key);
    return i == -1 ? this.defaultValue : this.values[i];
  }

  @Override
  public final boolean isEmpty() {
    return this.size == 0;
  }

  @Override
  public final Cursor iterator() {
    return new IntIterImpl(this, 0);
  }

  @Override
  public final IntSet keySet() {
    return new IntArraySet(this.keys, this.size);
  }

  @Override
  public final Collection2 values() {
    final IntArraySet vs = new IntArraySet(this.values, this.size);
    return new UnmodifiableSet(vs);
  }

  @Override
  public final int put(int key, int value) {
    final int i = indexOf(this, key);
    if (i != -1) {
      final int oldValue = this.values[i];
      this.values[i] = value;
      return oldValue;
    }
    // Full arrays double, starting at 2 from empty, so capacities run 0, 2, 4, 8 as entries are
    // added.
    if (this.size == this.keys.length) {
      final int[] newKey = new int[this.size == 0 ? 2 : this.size * 2];
      final int[] newValue = new int[this.size == 0 ? 2 : this.size * 2];
      for (int j = this.size; j-- != 0; ) {
        newKey[j] = this.keys[j];
        newValue[j] = this.values[j];
      }
      this.keys = newKey;
      this.values = newValue;
    }
    this.keys[this.size] = key;
    this.values[this.size] = value;
    this.size++;
    // A new key reports defaultValue, the same as replacing a key whose old value equalled
    // defaultValue.
    return this.defaultValue;
  }

  @Override
  public final int remove(int key) {
    final int i = indexOf(this, key);
    if (i == -1) {
      return this.defaultValue;
    }
    final int oldValue = this.values[i];
    // Removing index 1 of size 4 moves entries 2 and 3 down one slot, keeping insertion order.
    final int tail = this.size - i - 1;
    System.arraycopy(this.keys, i + 1, this.keys, i, tail);
    System.arraycopy(this.values, i + 1, this.values, i, tail);
    this.size--;
    return oldValue;
  }

  @Override
  public final void clear() {
    // Only size resets; old ints stay in the arrays until later puts overwrite them.
    this.size = 0;
  }

  @Override
  public final int size() {
    return this.size;
  }

  public IntIntHashMap(int capacity) {
    this.keys = new int[capacity];
    this.values = new int[capacity];
  }

  public IntIntHashMap() {
    this.keys = IntArrays.EMPTY;
    this.values = IntArrays.EMPTY;
  }

  public static int indexOf(IntIntHashMap set, int key) {
    final int[] a = set.keys;
    for (int i = set.size; i-- != 0; ) {
      if (a[i] == key) {
        return i;
      }
    }
    return -1;
  }

  public static int[] keysOf(IntIntHashMap map) {
    return map.keys;
  }

  public static int[] valuesOf(IntIntHashMap map) {
    return map.values;
  }

  public static int sizeOf(IntIntHashMap map) {
    return map.size;
  }

  public static int decrementSize(IntIntHashMap map) {
    // Returns the size before the decrement.
    return map.size--;
  }

  public transient int[] keys;
  public transient int[] values;
  public int size;
}
