/*
 * Builds an immutable set by appending distinct elements to an inherited element array while also
 * indexing them in an open-addressing table with linear probing. withAppended drops duplicates and
 * doubles and rehashes the table past 70% load. When a probe run exceeds maxProbes, it hands off
 * to CopyingObjectSet. seal may shrink the table, and build turns the result into an empty set, a
 * singleton or a HashedArraySet.
 */
package app.collect;

import java.util.Arrays;

public final class ObjectHashSet extends ObjectBuffer {
	public Object[] table;
	public int maxProbes;
	public int threshold;
	/**
	 * Holds a running sum of the hash codes of added elements, which wraps on overflow; build
	 * passes it to HashedArraySet.
	 */
	public int modCount;

	public ObjectHashSet(int initialCapacity) {
		super(initialCapacity);

		int tableSize = ImmutableSet.tableSize(initialCapacity);

		table = new Object[tableSize];
		maxProbes = ImmutableSet.probeLimit(tableSize);
		threshold = (int) (0.7d * tableSize);
	}

	@Override
	public final ObjectBuffer withAppended(Object element) {
		int hashCode = element.hashCode();
		int hash = Hashing.spread(hashCode);
		int tableMask = table.length - 1;

		// Slots wrap through the mask: with 8 slots and hash 13, the probes visit 5, 6, 7, 0 and
		// so on.
		for (int i = hash; i - hash < maxProbes; i++) {
			int index = i & tableMask;
			Object entry = table[index];

			if (entry == null) {
				append(element);

				table[index] = element;
				modCount += hashCode;

				// With 8 slots the threshold is (int)(0.7*8)=5, so the sixth distinct element
				// doubles the table to 16, rehashing from the element array.
				if (size > threshold && table.length < 1073741824) {
					int newTableSize = table.length * 2;
					Object[] old = elements;

					int seed = ImmutableSet.seed;
					Object[] newTable = new Object[newTableSize];

					for (int tableMask2 = newTableSize - 1, j = 0; j < size; ++j) {
						Object obj = old[j];

						int hash2 = Hashing.spread(obj.hashCode());

						// This loop has no probe limit; it ends because the doubled table still
						// has empty slots.
						while (true) {
							index = hash2 & tableMask2;

							if (newTable[index] == null) {
								newTable[index] = obj;

								break;
							}

							++hash2;
						}
					}

					table = newTable;
					maxProbes = ImmutableSet.probeLimit(newTableSize);
					threshold = (int) (0.7d * newTableSize);
				}

				return this;
			}

			if (entry.equals(element)) {
				return this;
			}
		}

		// A probe run longer than maxProbes leaves the insertion to a CopyingObjectSet built from
		// this set.
		ObjectBuffer copy = new CopyingObjectSet(this);

		return copy.withAppended(element);
	}

	@Override
	public final ObjectBuffer seal() {
		int tableSize = ImmutableSet.tableSize(size);

		// Shrinks only when the table is more than twice the size size needs.
		if (2 * tableSize < table.length) {
			Object[] old = elements;
			int oldSize = size;

			Object[] newTable = new Object[tableSize];

			for (int tableMask2 = tableSize - 1, j = 0; j < oldSize; ++j) {
				Object obj = old[j];

				int hash2 = Hashing.spread(obj.hashCode());

				while (true) {
					int index = hash2 & tableMask2;

					if (newTable[index] == null) {
						newTable[index] = obj;

						break;
					}

					++hash2;
				}
			}

			table = newTable;
			maxProbes = ImmutableSet.probeLimit(tableSize);
			threshold = (int) (0.7d * tableSize);
		}

		return ImmutableSet.shouldCopy(table) ? new CopyingObjectSet(this) : this;
	}

	@Override
	public final ImmutableSet build() {
		ImmutableSet copy;

		switch (size) {
		case 0:
			return HashedArraySet.EMPTY;
		case 1:
			Object element = elements[0];

			copy = new SingletonImmutableSet(element);

			break;
		default:
			// The element array may have spare capacity, so it is trimmed to size before being
			// shared.
			Object[] realElements = elements.length == size ? elements : Arrays.copyOf(elements, size);

			copy = new HashedArraySet(modCount, table.length - 1, realElements, table);
		}

		return copy;
	}

	@Override
	public final ObjectBuffer copy() {
		return new ObjectHashSet(this);
	}

	public ObjectHashSet(ObjectHashSet old) {
		super(old);

		table = Arrays.copyOf(old.table, old.table.length);

		maxProbes = old.maxProbes;
		threshold = old.threshold;
		modCount = old.modCount;
	}
}
