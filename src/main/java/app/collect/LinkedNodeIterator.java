package app.collect;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterator that walks the segments of a {@link SegmentMap} forward and
 * returns the value that {@link #extractValue} takes from each segment.
 */
public abstract class LinkedNodeIterator implements Iterator {

    /** Number of elements still to be returned. */
    public int remaining;

    /** The segment that the next call to next() returns. */
    public Segment nextNode;

    /** The segment returned by the last call to next(), or null after
     * remove().
     */
    public Segment lastReturned;

    /** The modification count that the iterated list is expected to have;
     * a mismatch throws {@link ConcurrentModificationException}.
     */
    public int expectedModCount;

    /** The list being iterated. */
    public final SegmentMap source;

    public LinkedNodeIterator(SegmentMap core) {
        source = core;
        nextNode = SegmentMap.headOf(core);
        lastReturned = null;
        expectedModCount = SegmentMap.modCountOf(core);
        // The size at creation caps the walk, so hasNext stops after that many elements even if
        // the chain goes on.
        remaining = core.size();
    }

    @Override
    public final Object next() {
        // hasNext checks the modification count first, so a changed list throws
        // ConcurrentModificationException before NoSuchElementException.
        if (!hasNext())
            throw new NoSuchElementException();

        Segment obj = nextNode;
        nextNode = obj.next;
        // moves iterator to next node
        lastReturned = obj;
        // sets last node visited
        remaining--;
        Object result = extractValue(obj);
        return result;
    }

    /** Returns whether more segments remain.
     *
     * @throws ConcurrentModificationException if the list was modified
     * other than through this iterator
     */
    @Override
    public final boolean hasNext() {
        if (SegmentMap.modCountOf(source) != expectedModCount)
            throw new ConcurrentModificationException();
        // Both checks are needed: the chain may end early, or remaining may reach zero before the
        // chain ends.
        return nextNode != null && remaining > 0;
    }

    /** Returns the value held by the given segment. */
    public abstract Object extractValue(Segment structure);

    /** Removes the segment returned by the last call to next() from the
     * list.
     */
    @Override
    public final void remove() {
        if (SegmentMap.modCountOf(source) != expectedModCount)
            throw new ConcurrentModificationException();
        Checks.check("no calls to next() since the last call to remove()",
                lastReturned != null);

        SegmentMap.removeNode(source, lastReturned);
        // Picks up the count changed by this removal, so this iterator stays usable while other
        // iterators on the list fail.
        expectedModCount = SegmentMap.modCountOf(source);
        // A second remove without an intervening next now fails the check above.
        lastReturned = null;
    }
}
