/*
 * Maps int keys to objects with two parallel arrays, where the first size positions of keys and
 * values hold the live pairs in insertion order. Every lookup is a linear scan from the end. data
 * inserts or replaces, and remove shifts later pairs down to keep the arrays dense. Missing keys
 * yield defaultValue.
 */
package app.collect;

public final class IntObjectMap extends AbstractIntMap implements Cloneable {
	
	public transient int[] keys;
	public transient Object[] values;
	public int size;
	
	public IntObjectMap() {
		keys = IntArrays.EMPTY;
		values = EmptyObjects.EMPTY_ARGS;
	}
	
	public Object put(int key, Object value) {
		return data(key, value);
	}

	public IntObjectMap(int capacity) {
		keys = new int[capacity];
		values = new Object[capacity];
	}
	
	@Override
	public void clear() {
		// Only values are nulled, so they can be collected. Stale keys beyond size are ignored
		// because every scan stops at size.
		int s = size;
		for (;--s >= 0; ) {
			values[s] = null;
		}
		size = 0;
	}
	
	@Override
	public Object clone() {
		IntObjectMap ret;
		try {
			ret = (IntObjectMap) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
		
		// The arrays are copied so that later writes to the clone or the original do not reach the
		// other.
		ret.keys = keys.clone();
		ret.values = values.clone();
		return ret;
	}
	
	public static int indexOf(IntObjectMap map, int key) {
		int[] keys = map.keys;
		int s = map.size;
		for (;--s >= 0; ) {
			if (keys[s] == key) {
				return s;
			}
		}
		return -1;
	}
	
	@Override
	public boolean containsValue(Object val) {
		int s = size;
		for (;--s >= 0; ) {
			// Matches values by reference, not by equals.
			if (values[s] == val) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public Object data(int key, Object value) {
		int[] keys = this.keys;
		int s = size;
		int i;
		for (i = -1; --s >= 0; ) {
			if (keys[s] == key) {
				i = s;
				break;
			}
		}
		
		// An existing key has its value replaced and the previous value returned. size stays the
		// same.
		if (i != -1) {
			Object prev = values[i];
			values[i] = value;
			return prev;
		}
		
		s = size;
		if (s == keys.length) {
			// Capacity doubles when the arrays are full, starting at 2 from an empty array: 0, 2,
			// 4, 8 and so on.
			int newCap = (s == 0 ? 2 : s << 1);
			int[] newData = new int[newCap];
			Object[] newValues = new Object[newCap];
			for (;--s >= 0; ) {
				newData[s] = keys[s];
				newValues[s] = values[s];
			}
			this.keys = newData;
			values = newValues;
		}
		
		this.keys[size] = key;
		values[size] = value;
		size += 1;
		return defaultValue;
	}
	
	@Override
	public boolean containsKey(int keyOfEntry) {
		int[] keys = this.keys;
		int s = size;
		for (; --s >= 0; ) {
			if (keys[s] == keyOfEntry) {
				break;
			}
		}
		// The loop leaves s at -1 only when no key matched.
		return s != -1;
	}
	
	@Override
	public Object get(int key) {
		int[] keys = this.keys;
		int s = size;
		for (; --s >= 0; ) {
			if (keys[s] == key) {
				return values[s];
			}
		}
		return defaultValue;
	}
	
	@Override
	public Object remove(int key) {
		int[] keys = this.keys;
		int s = size;
		
		for (;--s >= 0; ) {
			if (keys[s] == key) {
				break;
			}
		}
		
		if (s == -1) {
			return defaultValue;
		}
		
		Object value = values[s];
		// Moves the pairs after position s down by one. With size 4 and s 1, two pairs move, and
		// the vacated last value slot is then cleared.
		System.arraycopy(keys, s + 1, keys, s, size - s - 1);
		System.arraycopy(values, s + 1, values, s, size - s - 1);
		size -= 1;
		values[size] = null;
		
		return value;
	}
	
	public static Object[] getValues(final IntObjectMap map) {
		return map.values;
	}
	
	public static int decrementSize(final IntObjectMap map) {
		// Post-decrement, so this returns the size before it is reduced.
		return map.size--;
	}
	
	@Override
	public EntryCollection entryIterator() {
		return new EntrySet2(this, 0);
	}
	
	@Override
	public boolean isEmpty() {
		return size == 0;
	}
	
	@Override
	public IntSet keySet() {
		return new IntArraySet(keys, size);
	}
	
	@Override
	public int size() {
		return size;
	}
	
	@Override
	public Reversible values() {
		return Views.of(new ArraySet(size, values));
	}

	public static int getSize(final IntObjectMap map) {
		return map.size;
	}

	public static int[] getKeys(final IntObjectMap map) {
		return map.keys;
	}
}
