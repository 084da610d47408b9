/*
 * Orders two entries of a SortedEntrySet by handing their KeyRef indexes to the owner map's
 * compare, so the order is the map's own.
 */
package app.collect;

import java.util.Comparator;

/** Orders the entries of a SortedEntrySet by their int keys in the order of its tree. */
public final class EntryComparator implements Comparator {
    public final SortedEntrySet owner;

    public EntryComparator(SortedEntrySet owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object a, Object b) {
        // Both arguments must be KeyRef; anything else fails with ClassCastException.
        return owner.map.compare(((KeyRef) a).index(), ((KeyRef) b).index());
    }
}
