package app.collect;

import java.util.Comparator;

/**
 * Every operation delegates to tableContainer. clear() therefore empties the shared container, not
 * just this view.
 */
public abstract class SortedKeyView extends RangeMap2 {

	public final SortedBuckets tableContainer;

	public SortedKeyView(SortedBuckets indexedMap) {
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
		return tableContainer.hasIndex(index);
	}

	@Override
	public final KeySet headKeys(int index) {
		return tableContainer.headMap(index).keySet();
	}

	/**
	 * offset and index go to the container's subMap unchanged, so the bound rules are the
	 * container's.
	 */
	@Override
	public final KeySet subKeys(int offset, int index) {
		return tableContainer.subMap(offset, index).keySet();
	}

	@Override
	public final KeySet tailKeys(int index) {
		return tableContainer.tailMap(index).keySet();
	}

	@Override
	public final int size() {
		return tableContainer.size();
	}

	@Override
	public final int minIndex() {
		return tableContainer.minIndex();
	}

	@Override
	public final int maxIndex() {
		return tableContainer.maxIndex();
	}

}
