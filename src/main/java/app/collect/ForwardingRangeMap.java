package app.collect;

import java.util.Comparator;

/**
 * Every operation forwards to the delegate table and is final, so subclasses cannot change it.
 */
public abstract class ForwardingRangeMap extends RangeMap2 {
    public final Table delegate;

    public ForwardingRangeMap(Table delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Comparator comparator() {
        return delegate.comparator();
    }

    @Override
    public final int nodeCount() {
        return delegate.nodeCount();
    }

    @Override
    public final int columnCount() {
        return delegate.columnCount();
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @Override
    public final KeySet keySetAt(int row) {
        // Row positions read the delegate's row key set, while valueKeysAt reads a column.
        return delegate.rowAt(row).keySet();
    }

    @Override
    public final KeySet valueKeysAt(int col) {
        return delegate.columnAt(col).keySet();
    }

    @Override
    public final KeySet subKeySet(int from, int to) {
        return delegate.subTable(from, to).keySet();
    }

    @Override
    public final void clear() {
        delegate.clear();
    }

    @Override
    public final boolean containsRow(int position) {
        return delegate.containsRow(position);
    }
}
