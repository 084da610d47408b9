/*
 * Int-keyed view of a key range of a SortedTree, from lowKey inclusive to highKey exclusive, where
 * either end may be unbounded. Reads and writes go straight to the backing tree after an inRange
 * check, so changes show in both. The ends of the range are found by searching the tree in
 * firstNode and lastNode, while size, clear and containsValue walk the range with a
 * SubMapIterator.
 */
package app.collect;

import java.util.Comparator;
import java.util.NoSuchElementException;

public final class SubMap extends SortedIntMap {

    public transient OrderedValueSet keySetView;

    public transient OrderedValueSet entrySetView;

    public transient Reversible valuesView;

    public final SortedTree backing;

    public int lowKey;

    public boolean lowUnbounded;

    public int highKey;

    public boolean highUnbounded;

    public SubMap(SortedTree m, int fromKey, boolean fromStart, int toKey, boolean toEnd) {

        super();

        backing = m;

        // The order of the ends is checked only when both are bounded; an unbounded end ignores
        // its key.
        if (!fromStart && !toEnd && m.compare(fromKey, toKey) > 0)
            throw new IllegalArgumentException("Start key (" + fromKey + ") is larger than end key (" + toKey + ")");

        lowKey = fromKey;
        lowUnbounded = fromStart;
        highKey = toKey;
        highUnbounded = toEnd;

        // Lookups of missing or out-of-range keys answer with the backing map's absentValue.
        absentValue = m.absentValue;
    }

    @Override
    public final void clear() {

        SubMapIterator i = new SubMapIterator(this);

        while (i.hasNext()) {
            i.nextNode();
            i.remove();
        }
    }

    @Override
    public final Comparator keyComparator() {
        return backing.keyOrder;
    }

    @Override
    public final boolean containsValue(Object value) {

        SubMapIterator i = new SubMapIterator(this);
        while (i.hasNext()) {
            // Values are compared by identity, not by equals.
            if (i.nextNode().value == value)
                return (true);
        }

        return (false);
    }

    @Override
    public final SortedIntMap subMap(int fromKey, int toKey) {

        int end, start;

        // With no bounds here, the requested keys are used as they are.
        if (highUnbounded && lowUnbounded)
            return (new SubMap(backing, fromKey, false, toKey, false));

        // Requested ends are clamped to this range. For [10, 20), subMap(5, 30) gives start 10 and
        // end 20 and returns this view, while subMap(12, 30) gives a new view over [12, 20).
        end = (!highUnbounded && (backing.compare(toKey, highKey) >= 0)) ? highKey : toKey;
        start = (!lowUnbounded && (backing.compare(fromKey, lowKey) <= 0)) ? lowKey : fromKey;
        if ((!highUnbounded && !lowUnbounded) && ((start == lowKey) && (end == highKey)))
            return (this);

        return (new SubMap(backing, start, false, end, false));
    }

    @Override
    public final Object put(int key, Object value) {

        // The flag is cleared first so that, after the call, it reflects only this put on the
        // backing tree.
        backing.modified = false;
        if (!inRange(key)) {

            String msg;
            msg = "Key (" + key + ") out of range [" + (lowUnbounded ? "-" : String.valueOf(lowKey)) + ", " +
                    (!highUnbounded ? String.valueOf(highKey) : "-") + ")";

            throw new IllegalArgumentException(msg);
        }

        var oldV = backing.put(key, value);

        // When the tree reports modified, absentValue is returned; otherwise the result of the
        // tree's put is returned.
        return backing.modified ? absentValue : oldV;
    }

    @Override
    public final SortedIntMap headMap(int toKey) {

        // The new end replaces highKey only when it narrows the range; a toKey at or above highKey
        // returns this view unchanged.
        if (highUnbounded)
            return (new SubMap(backing, lowKey, lowUnbounded, toKey, false));
        else if (backing.compare(toKey, highKey) < 0)
            return (new SubMap(backing, lowKey, lowUnbounded, toKey, false));
        else
            return (this);
    }

    @Override
    public final OrderedValueSet entrySet() {
        if (entrySetView == null)
            entrySetView = new SubMapEntrySet(this);
        return entrySetView;
    }

    @Override
    public final SortedIntMap tailMap(int fromKey) {

        if (lowUnbounded)
            return (new SubMap(backing, fromKey, false, highKey, highUnbounded));
        else if (backing.compare(fromKey, lowKey) > 0)
            return (new SubMap(backing, fromKey, false, highKey, highUnbounded));
        else
            return (this);
    }

    public final TreeNode firstNode() {

        TreeNode n = backing.root;
        TreeNode r = n;

        if (r == null)
            return null;

        if (!lowUnbounded) {

            int comp;

            // a set flag bit means the node has no child on that side
            for (comp = 0; n != null; ) {

                // Descends toward lowKey, remembering in r the last node passed; the loop stops on
                // an exact match or when the side to follow has no child.
                comp = backing.compare(lowKey, n.key);

                if (comp == 0)
                    break;

                r = n;
                n = (comp < 0) ? (((n.flags & 0x40000000) == 0) ? n.left : null)
                        : (((n.flags & 0x80000000) == 0) ? n.right : null);
            }

            // Without an exact match, the search falls back to the last node visited, which may
            // lie below lowKey.
            if (comp != 0)
                n = r;

            // A node below lowKey is replaced by the next one: the leftmost node of its right
            // subtree, or n.right itself when its right-side bit is set.
            if (backing.compare(n.key, lowKey) < 0) {
                TreeNode m = n.right;
                if ((n.flags & 0x80000000) == 0) {
                    while ((m.flags & 0x40000000) == 0)
                        m = m.left;
                }
                n = m;
            }

        } else
            n = backing.firstEntry;

        // A first node at or past highKey means the range holds nothing.
        if ((n == null) || (!highUnbounded && (backing.compare(n.key, highKey) >= 0)))
            return null;

        return n;
    }

    @Override
    public final boolean isEmpty() {

        TreeNode m;
        m = backing.firstEntry;

        return (!(firstNode() != null));
    }

    @Override
    public final OrderedValueSet keySet() {

        if (keySetView == null)
            keySetView = new MapKeyView(this, 0);

        return (keySetView);
    }

    @Override
    public final int lastKey() {

        TreeNodeEntry n = lastNode();

        if (n == null)
            throw new NoSuchElementException();

        return (n.key);
    }

    public final TreeNode lastNode() {

        TreeNode n = backing.root;
        TreeNode r = n;

        if (r == null)
            return null;

        if (!highUnbounded) {

            int compare = 0;
            for (compare = 0; n != null; ) {

                compare = backing.compare(highKey, n.key);
                if (compare == 0)
                    break;

                r = n;
                n = (compare < 0) ? (((n.flags & 0x40000000) == 0) ? n.left : null)
                        : (((n.flags & 0x80000000) == 0) ? n.right : null);
            }

            if (compare != 0)
                n = r;
            // highKey is exclusive, so a node equal to or above it steps back to its predecessor.
            if (backing.compare(n.key, highKey) >= 0)
                n = n.previous();

        } else
            n = backing.lastEntry;

        if ((n == null) || (!lowUnbounded && (backing.compare(n.key, lowKey) < 0)))
            return null;

        return n;
    }

    @Override
    public final int firstKey() {

        TreeNodeEntry n = firstNode();

        if (n == null)
            throw new NoSuchElementException();

        return (n.key);
    }

    @Override
    public final Object remove(int key) {

        backing.modified = false;
        // Keys out of range are not passed to the tree; absentValue comes back and nothing
        // changes.
        if (!inRange(key))
            return absentValue;

        var oldV = backing.remove(key);

        // The old value is returned only when the tree reports a removal.
        return backing.modified ? oldV : absentValue;
    }

    @Override
    public final int size() {

        // The range is counted by walking it, so each call takes time linear in the number of keys
        // in range.
        SubMapIterator i = new SubMapIterator(this);
        int s = 0;

        while (i.hasNext()) {
            ++s;
            i.nextNode();
        }

        return (s);
    }

    @Override
    public final Reversible values() {

        if (valuesView == null)
            valuesView = new MapValuesView(this);

        return (valuesView);
    }

    @Override
    public final Comparator comparator() {
        return backing.keyOrder;
    }

    @Override
    public final boolean containsKey(int key) {
        return (inRange(key) && backing.containsKey(key));
    }

    @Override
    public final Object get(int key) {

        TreeNodeEntry n = null;
        return (inRange(key) && ((n = backing.getNode(key)) != null)) ? n.value : absentValue;
    }

    /**
     * The lower bound is inclusive and the upper bound exclusive: for [10, 20), 10 and 19 are in
     * range and 20 is not.
     */
    public final boolean inRange(int key) {
        return ((lowUnbounded || (backing.compare(key, lowKey) >= 0)) && (highUnbounded ||
                (backing.compare(key, highKey) < 0)));
    }
}
