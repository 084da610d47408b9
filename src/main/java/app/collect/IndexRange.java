/*
 * Holds an interval of resolved positions around a query point, together with a table of the slots
 * whose resolved range covers that point. computeRange builds it in one pass over the slots,
 * resolving each slot's start and end through the given resolver.
 */
package app.collect;

import java.util.List;

import analysis.resolve.Code;

public final class IndexRange
{
	public final int lowerBound;
	public final int upperBound;
	public final LookupTable table;

	public IndexRange(int lowerBound, int upperBound, LookupTable table) {
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
		this.table = table;
	}

	// narrows the bounds around n and collects the slots whose range covers n
	public static IndexRange computeRange(int n, List slots, OffsetResolver resolver) {
		int start = Integer.MIN_VALUE, end = Integer.MAX_VALUE;
		OpenHashMap table = null;
		for (Code.Slot slot : (List<Code.Slot>) slots) {
			int rs = resolver.resolve(slot.start());
			int re = resolver.resolve(slot.end());
			// A slot starting after n caps the upper bound at its start, and a slot ending at or
			// before n raises the lower bound to its end. A covering slot narrows both bounds. For
			// example, n=5 with slots [2,8) and [6,9) gives bounds 2 and 6.
			if (rs > n) end = Math.min(end, rs);
			else if (n >= re) start = Math.max(start, re);
			else {
				if (table == null) table = new OpenHashMap(16);
				start = Math.max(start, rs);
				end = Math.min(end, re);
				table.put(slot.value(), slot.key());
			}
		}
		// If no slot covers n, table is still null and EmptyTable.EMPTY is used instead. A bound
		// that nothing narrowed keeps Integer.MIN_VALUE or Integer.MAX_VALUE.
		return new IndexRange(start, end, table != null ? table : EmptyTable.EMPTY);
	}
}
