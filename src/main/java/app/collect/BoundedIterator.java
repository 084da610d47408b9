package app.collect;

public class BoundedIterator extends TreeIteratorBase {
	public final TreeSubMap range;

	public BoundedIterator(TreeSubMap subMap) {
		super(subMap.map);

		range = subMap;
		next = subMap.lowestEntry();
	}

	/**
	 * Clears next when the successor's key is not below toKey, unless the range is open at the end.
	 */
	@Override
    public final void advance() {
        TreeEntry successor = next.successor();
        next = successor;
        TreeSubMap range = this.range;

        if (range.toEnd || successor == null) {
            return;
        }
        Object key = successor.key;
        Object toKey = range.toKey;
        // The comparison uses the keys' natural order.

        if (((Comparable)key).compareTo(toKey) < 0) {
            return;
        }
        next = null;
    }

	/**
	 * Clears prev when the candidate's key is below lowKey, unless the range is open at the
	 * start.
	 */
	@Override
    public final void retreat() {
        TreeEntry entry = prev;
        TreeEntry candidate = entry.left;
        if ((entry.flags & 0x40000000) == 0) {
            while ((candidate.flags & 0x80000000) == 0) {
                candidate = candidate.right;
            }
        }
        prev = candidate;
        TreeSubMap range = this.range;

        if (range.fromStart || candidate == null) {
            return;
        }
        Object key = candidate.key;
        Object lowKey = range.lowKey;

        if (((Comparable)key).compareTo(lowKey) >= 0) {
            return;
        }
        prev = null;
    }
}
