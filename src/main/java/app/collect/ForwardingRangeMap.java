package app.collect;

import java.util.Comparator;

/**
 * Every operation forwards to the delegate map and is final, so subclasses cannot change it.
 */
public abstract class ForwardingRangeMap extends RangeMap2 {
    public final SortedIntMap delegate;

    public ForwardingRangeMap(SortedIntMap delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Comparator comparator() {
        return delegate.comparator();
    }

    @Override
    public final int minIndex() {
        return delegate.firstKey();
    }

    @Override
    public final int maxIndex() {
        return delegate.lastKey();
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @Override
    public final OrderedValueSet headKeys(int row) {
        // Keys below row come from the delegate's head map, while tailKeys reads its tail map.
        return delegate.headMap(row).keySet();
    }

    @Override
    public final OrderedValueSet tailKeys(int col) {
        return delegate.tailMap(col).keySet();
    }

    @Override
    public final OrderedValueSet subKeys(int from, int to) {
        return delegate.subMap(from, to).keySet();
    }

    @Override
    public final void clear() {
        delegate.clear();
    }

    @Override
    public final boolean containsIndex(int position) {
        return delegate.containsKey(position);
    }
}
