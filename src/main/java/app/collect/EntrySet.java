/*
 * Presents the int-keyed entries of an OpenHashMap as a set by reading the map's keys, valueTable,
 * mask, capacity, count and hasZeroKey fields directly. A key of 0 in keys marks an empty slot, so
 * a zero-keyed entry is held apart: hasZeroKey flags it and valueTable[capacity] holds its value.
 * contains and remove hash the key and then probe linearly, wrapping through mask, until they
 * reach the key or an empty slot. Removals go through the map's static helpers.
 */
package app.collect;

import java.util.Map;

/**
 * A set view of the entries of an {@link OpenHashMap}.
 */

public final class EntrySet extends AbstractEntrySet implements SetView {

    public final OpenHashMap map;

    public EntrySet(OpenHashMap map) {
        this.map = map;
    }

	@Override
	public void clear() {
		map.clear();
	}

	@Override
	public ObjectIterator iterator() {
		return new EntryIterator5(map);
	}

	/**
	 * Directly accesses the internal size field.
	 */
	@Override
	public int size() {
		return map.count;
	}

	@Override
	public boolean contains(Object o) {

		if (!(o instanceof Map.Entry)) {
			return false;
		}

		Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;

		// A key of any other boxed type, such as a Long holding 5, gives false even when it is
		// numerically equal to a stored int.
		if (e.getKey() == null || !(e.getKey() instanceof Integer)) {
			return false;
		}

		var key = (int) e.getKey();
		var value = e.getValue();

		if (key == 0) {
			// Values compare with null treated as equal only to null, so an entry with a null
			// value matches only a null value.
			return map.hasZeroKey && (map.valueTable[map.capacity] == null ? value == null : map.valueTable[map.capacity].equals(value));
		}

		var keys = map.keys;
		int hc = Hashing.hashInt(key);
		int index = hc & map.mask;

		while (true) {
			int current = keys[index];

			if (current == 0) {
				return false;
			}
			if (key == current) {
				return map.valueTable[index] == null ? value == null : map.valueTable[index].equals(value);
			}
			// Terminates only while the table keeps at least one empty slot.
			index = (index + 1) & map.mask;
		}
	}

	@Override
	public boolean remove(Object o) {

		if (!(o instanceof Map.Entry)) {
			return false;
		}

		Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;

		if (e.getKey() == null || !(e.getKey() instanceof Integer)) {
			return false;
		}

		var key = (int) e.getKey();
		var value = e.getValue();

		if (key == 0) {
			if (map.hasZeroKey && (map.valueTable[map.capacity] == null ? value == null : map.valueTable[map.capacity].equals(value))) {
				OpenHashMap.removeZeroKey(map);
				return true;
			}
			return false;
		}

		var keys = map.keys;
		int hc = Hashing.hashInt(key);
		int index = hc & map.mask;

		int current = keys[index];

		if (current == 0) {
			return false;
		}
		if (current == key) {
			if (map.valueTable[index] == null ? value == null : map.valueTable[index].equals(value)) {
				OpenHashMap.removeAt(map, index);
				return true;
			}
			return false;
		}

		// Unlike contains, a matching key with an unequal value does not return here; probing
		// continues until it reaches an empty slot.
		while (true) {
			index = (index + 1) & map.mask;
			current = keys[index];

			if (current == 0) {
				return false;
			}
			if (current == key) {
				if (map.valueTable[index] == null ? value == null : map.valueTable[index].equals(value)) {
					OpenHashMap.removeAt(map, index);
					return true;
				}
			}
		}
	}
}
