/*
 * Base for read-only collections. Every mutator throws UnsupportedOperationException, and
 * subclasses supply contains, unmodifiableIterator and isPartialView. toArray and asList are built
 * on copyInto, which drains unmodifiableIterator into an array. A subclass that returns a backing
 * array from internalArray must also override arrayLength and arrayOffset, because toArray then
 * calls them and the defaults throw.
 */
package app.collect;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Predicate;

@SuppressWarnings("serial")
public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = {};

    /**
     * Writes elements in iteration order starting at offset and returns the index after the last
     * one written; dest must have room for size() elements from offset on, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public int copyInto(int offset, Object[] dest) {
        UnmodifiableIterator iterator = unmodifiableIterator();
        while (iterator.hasNext()) {
            dest[offset++] = iterator.next();
        }
        return offset;
    }
    /**
     * Picks a list form by size: 0 gives the shared RegularImmutableList.EMPTY, 1 gives a
     * SingletonList of the only element, and anything larger copies the elements into an array and
     * wraps it with this collection in an AsListView.
     */
    public Buffer2 asList() {
   int size = this.size();
   switch(size) {
   case 0:
      return RegularImmutableList.EMPTY;
   case 1:
      Object element = this.unmodifiableIterator().next();
      return new SingletonList(element);
   default:
      // Passing the empty EMPTY_ARRAY makes toArray allocate a fresh array of exactly size()
      // elements, so length equals size here.
      Object[] elements = this.toArray(EMPTY_ARRAY);
      int length = elements.length;
      return new AsListView(this, Buffer2.of(length, elements));
   }
}
    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] other) {
        Objects.requireNonNull(other);
        int size = size();

        Object[] dest;
        Object[] internal;
        // If the caller's array is too short, a subclass's backing array is copied directly when
        // one exists. Otherwise ArrayFactory builds a new array of exactly size() elements from
        // the caller's array.
        if (other. length < size) {
            internal = this.internalArray();
            if (internal != null) {
                return ArrayCopies.copy(this.arrayLength(), this.arrayOffset(), internal, other);
            }

            dest = ArrayFactory.newArray(size, other);
        } else {
            dest = other;
            // When the caller's array is longer, the slot right after the last element is set to
            // null; for length 5 and size 3, dest[3] becomes null and dest[4] is untouched.
            if (other.length > size) {
                dest[size] = null;
            }
        }
        copyInto(0, dest);
        return dest;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returning null turns off the backing-array shortcut in toArray; overriding it also requires
     * overriding arrayLength and arrayOffset.
     */
    public Object[] internalArray() {
        return null;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean contains(Object obj);

    int arrayOffset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    int arrayLength() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeIf(Predicate predicate) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Spliterator spliterator() {
        // IMMUTABLE | NONNULL | ORDERED
        return Spliterators.spliterator(this, 1296);
    }
     public abstract UnmodifiableIterator unmodifiableIterator();
     /**
      * Abstract flag that each concrete subclass must answer; nothing in this class reads it.
      */
     abstract boolean isPartialView();
}
