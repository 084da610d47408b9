package app.collect;

public class BoundedIterator extends BaseIterator {
	public final TreeSubMap range;

	public BoundedIterator(TreeSubMap subMap) {
		super(subMap.comparator);

		range = subMap;
		prev = subMap.lowestEntry();
	}

	/**
	 * Clears next when the successor's key is below lowKey, unless the range is open at the start.
	 */
	@Override
    public final void advance() {
        Entry successor = next.successor();
        next = successor;
        TreeSubMap range = this.range;

        if (range.fromStart || successor == null) {
            return;
        }
        KeyComparator comparator = range.comparator;
        Object key = successor.key;
        Object lowKey = range.lowKey;
        // Throws only if the comparator is null. The comparison uses the keys' natural order.
        comparator.getClass();

        if (((Comparable)key).compareTo(lowKey) >= 0) {
            return;
        }
        next = null;
    }

	/**
	 * Clears prev when the candidate's key is not below toKey, unless the range is open at the
	 * end.
	 */
	@Override
    public final void retreat() {
        Entry entry = prev;
        Entry candidate = entry.left;
        if ((entry.flags & 0x80000000) == 0) {
            while ((candidate.flags & 0x40000000) == 0) {
                candidate = candidate.right;
            }
        }
        prev = candidate;
        TreeSubMap range = this.range;

        if (range.toEnd || candidate == null) {
            return;
        }
        KeyComparator comparator = range.comparator;
        Object key = candidate.key;
        Object toKey = range.toKey;
        comparator.getClass();

        if (((Comparable)key).compareTo(toKey) < 0) {
            return;
        }
        prev = null;
    }
}
