/*
 * Presents a live range view over a SortedTree with int keys, covering keys from fromKey inclusive
 * to toKey exclusive; fromStart or toEnd removes that bound. Reads and writes go straight to the
 * backing tree after an inRange check. size, clear and containsValue walk the range with
 * SubMapIterator, so their cost is linear in the range. headMap, subMap and tailMap narrow the
 * range by building a new view on the same tree, and return this when nothing would change.
 */
package app.collect;

import java.util.Comparator;
import java.util.NoSuchElementException;

public final class SubMap2
    extends SortedIntMap
{
    public final SortedTree backing;

    /**
     * When true, fromKey is ignored and the range starts at the tree's first key.
     */
    public boolean fromStart;
    public int fromKey;

    public boolean toEnd;
    public int toKey;

    /**
     * Views are built on first request and then reused; they are transient, so they are not
     * serialized.
     */
    public transient OrderedValueSet keys;
    public transient Reversible valuesView;
    public transient OrderedValueSet entries;



    public SubMap2(SortedTree backing, int from, boolean positive, int to, boolean right)
    {
        this.backing = backing;

        // Order is checked only when both bounds are set; equal keys are accepted and give an
        // empty range.
        if (!positive && !right && backing.compare(from, to) > 0) {
            throw new IllegalArgumentException("Start key (" + from + ") is larger than end key (" + to + ")");
        }

        this.fromKey = from;
        this.fromStart = positive;

        this.toKey = to;
        this.toEnd = right;

        // Shares the backing tree's absent marker, so both report missing keys with the same
        // value.
        absentValue = backing.absentValue;
    }


    @Override
    public final void clear()
    {
        SubMapIterator iter = new SubMapIterator(this);
        while (iter.hasNext()) {
            iter.nextNode();
            iter.remove();
        }
    }


    @Override
    public final Comparator comparator()
    {
        keyComparator();
        return null;
    }


    @Override
    public final Object put(int key,Object value)
    {
        // Cleared first so that, after backing.put, the flag reflects only this call.
        backing.modified = false;

        if (!inRange(key)) {
            throw new IllegalArgumentException(StringTail.finish(Messages.join(
                "Key (", key, ") out of range [")
                    .append(fromStart ? "-":String.valueOf(fromKey)).append(", "),
                    toEnd ? "-":String.valueOf(toKey), ")"));
        }

        Object expected = backing.put(key,value);
        // When backing reports modified, absentValue is returned instead of what backing.put
        // returned.
        if (backing.modified) {
            return absentValue;
        }

        return expected;
    }


    @Override
    public final int size()
    {
        int n = 0;
        SubMapIterator it = new SubMapIterator(this);
        while (it.hasNext())
        {
            n++;
            it.nextNode();
        }
        return n;
    }


    public final boolean inRange(int key)
    {
        // The lower bound is inclusive and the upper exclusive; e.g. for [10, 20) in numeric
        // order, 10 is in and 20 is out.
        return (fromStart || backing.compare(key,fromKey) >= 0) &&
               (toEnd || backing.compare(key,toKey) < 0);
    }


    public final TreeNode firstEntryInRange()
    {
        if (backing.root == null) {
            return null;
        }

        TreeNode node = fromStart ? backing.firstEntry:backing.findEntry(fromKey);
        // findEntry may return a node below fromKey; in that case the next node in order is the
        // first candidate.
        if (!fromStart && backing.compare(node.key,fromKey) < 0)
        {
            // in-order successor through the threaded links
            TreeNode next = node.right;
            // A clear high bit means right is a real child, so the walk goes to it and then left
            // until the node's 0x40000000 bit is set. Otherwise right already points to the
            // successor.
            if ((node.flags & 0x80000000) == 0) {
                for (node = next; (node.flags & 0x40000000) == 0; node = node.left) {}
            } else {
                node = next;
            }
        }

        // A candidate at or beyond toKey is rejected, which means the range holds no entries.
        return (node == null || toEnd || backing.compare(node.key,toKey) < 0) ? node:null;
    }


    public final TreeNode lastEntryInRange()
    {
        if (backing.root == null) {
            return null;
        }

        TreeNode node = toEnd ? backing.lastEntry:backing.findEntry(toKey);
        // Because toKey is excluded, a node at or above it is replaced by its predecessor.
        if (!toEnd && backing.compare(node.key,toKey) >= 0) {
            node = node.previous();
        }

        return (node == null || fromStart || backing.compare(node.key,fromKey) >= 0) ? node:null;
    }


    @Override
    public final Comparator keyComparator()
    {
        return null;
    }


    @Override
    public final OrderedValueSet entrySet()
    {
        if (entries == null) {
            entries = new EntrySortedSet(this);
        }
        return entries;
    }


    @Override
    public final int firstKey()
    {
        TreeNode node = firstEntryInRange();
        if (node == null) {
            throw new NoSuchElementException();
        }
        return node.key;
    }


    @Override
    public final OrderedValueSet keySet()
    {
        if (keys == null) {
            keys = new MapKeyView(this, 0);
        }
        return keys;
    }


    @Override
    public final int lastKey()
    {
        TreeNode node = lastEntryInRange();
        if (node == null) {
            throw new NoSuchElementException();
        }
        return node.key;
    }


    @Override
    public final Object remove(int key)
    {
        backing.modified = false;

        // Out-of-range keys are not removed and give absentValue, whereas put throws for them.
        if (!inRange(key)) {
            return absentValue;
        }

        Object existing = backing.remove(key);
        // An unmodified tree means the key was absent.
        if (!backing.modified) {
            return absentValue;
        }

        return existing;
    }


    @Override
    public final Reversible values()
    {
        if (valuesView == null) {
            valuesView = new ValueCollection(this);
        }
        return valuesView;
    }


    @Override
    public final SortedIntMap headMap(int to)
    {
        // Only narrows: an unbounded end takes to, a smaller to replaces toKey, and a larger or
        // equal to returns this view.
        if (toEnd) {
            return new SubMap2(backing,fromKey,fromStart,to,false);
        }
        if (backing.compare(to,toKey) < 0) {
            return new SubMap2(backing,fromKey,fromStart,to,false);
        }

        return this;
    }


    @Override
    public final SortedIntMap subMap(int from,int to)
    {
        if (toEnd && fromStart) {
            return new SubMap2(backing,from,false,to,false);
        }

        // Clamps the request to the part inside the current range; e.g. on [10, 20) in numeric
        // order, subMap(5, 30) gives start 10 and end 20 and returns this, while subMap(12, 15)
        // builds a new view over [12, 15).
        int end = !toEnd && backing.compare(to,toKey) >= 0 ? toKey:to;
        int start = !fromStart && backing.compare(from,fromKey) <= 0 ? fromKey:from;

        if (!toEnd && !fromStart && start == fromKey && end == toKey) {
            return this;
        }
        return new SubMap2(backing,start,false,end,false);
    }


    @Override
    public final SortedIntMap tailMap(int from)
    {
        // As with headMap, only a larger from narrows the view; otherwise this is returned.
        if (fromStart) {
            return new SubMap2(backing,from,false,toKey,toEnd);
        }
        if (backing.compare(from,fromKey) > 0) {
            return new SubMap2(backing,from,false,toKey,toEnd);
        }

        return this;
    }


    @Override
    public final boolean containsKey(int key)
    {
        return inRange(key) && backing.containsKey(key);
    }


    @Override
    public final boolean containsValue(Object value)
    {
        SubMapIterator i = new SubMapIterator(this);
        while (i.hasNext())
        {
            if (i.nextNode().value == value) {
                return true;
            }
        }

        return false;
    }


    @Override
    public final Object get(int key)
    {
        // Out-of-range keys and absent keys both give absentValue.
        Object expected = absentValue;

        if (inRange(key))
        {
            TreeNode node = backing.getNode(key);
            if (node != null)
            {
                expected = node.value;
            }
        }

        return expected;
    }


    @Override
    public final boolean isEmpty()
    {
        TreeNode start = backing.firstEntry;
        // Empty exactly when no tree node falls within the range.
        return !(firstEntryInRange() != null);
    }
}
