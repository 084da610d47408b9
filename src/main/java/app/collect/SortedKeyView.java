/*
 * Range view whose operations all forward to a SortedTree: comparator, membership, size, first and
 * last index, and clear act on the tree directly. Head, sub and tail ranges return the key sets of
 * the tree's matching sub-maps. Because clear forwards, it empties the tree itself and not only
 * this view.
 */
package app.collect;

import java.util.Comparator;

public abstract class SortedKeyView extends RangeMap2 {

	public final SortedTree tableContainer;

	public SortedKeyView(SortedTree indexedMap) {
		super();
		this.tableContainer = indexedMap;
	}

	@Override
	public final Comparator comparator() {
		return tableContainer.keyComparator();
	}

	@Override
	public final void clear() {
		tableContainer.clear();
	}

	@Override
	public final boolean containsIndex(int index) {
		return tableContainer.containsKey(index);
	}

	@Override
	public final OrderedValueSet headKeys(int index) {
		return tableContainer.headMap(index).keySet();
	}

	@Override
	public final OrderedValueSet subKeys(int offset, int index) {
		return tableContainer.subMap(offset, index).keySet();
	}

	@Override
	public final OrderedValueSet tailKeys(int index) {
		return tableContainer.tailMap(index).keySet();
	}

	@Override
	public final int size() {
		return tableContainer.size();
	}

	@Override
	public final int minIndex() {
		return tableContainer.firstKey();
	}

	@Override
	public final int maxIndex() {
		return tableContainer.lastKey();
	}

}
