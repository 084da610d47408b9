/*
 * The base of the immutable lists. Its static factories build RegularImmutableList instances and
 * share EMPTY for length zero. All List reads (search, iteration, sublists, equality, hash) are
 * written over size() and get(int), so a subclass supplies only those, and every mutator throws
 * UnsupportedOperationException. Factories that take arrays keep them, so the caller must not
 * change such an array afterwards. instructions and builder return mutable lists instead.
 */
package app.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

/** An immutable list. */
public abstract class Buffer2 extends ImmutableCollection implements List, RandomAccess {
    public static Buffer2 empty() {
        return RegularImmutableList.EMPTY;
    }

    /** The first length elements of the array, used as given, not copied. */
    public static Buffer2 of(int length, Object[] elements) {
        // Any length of 0 gives the shared EMPTY whatever the array holds; otherwise the list
        // reads only the first length slots.
        return length == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(elements, length);
    }

    /** The whole array, used as given, not copied. */
    public static Buffer2 of(Object... elements) {
        return wrap(elements);
    }

    public static Buffer2 wrap(Object... elements) {
        // Uses the full array length, so an empty array also gives EMPTY.
        return of(elements.length, elements);
    }

    /** A new list of a code's instructions, starting with the given ones; more may be added. */
    public static java.util.List<Object> instructions(Object... instructions) {
        // The asList view is copied into a new ArrayList so that the result can grow; the varargs
        // array is not kept.
        return new java.util.ArrayList<>(java.util.Arrays.asList(instructions));
    }

    /** The same, for a list of more than eleven instructions. */
    public static java.util.List<Object> instructionsWithRest(Object... instructions) {
        return instructions(instructions);
    }

    /** The list of the one element. */
    public static Buffer2 asCollection(Object element) {
        // A fresh one-slot array is made here, so no caller array is shared.
        return of(new Object[] {element});
    }

    /** A builder that collects elements for a new list. */
    public static InsnList builder() {
        return new InsnList();
    }

    /** A builder, as the application builder (TypeSetBuilder) asks for one. */
    public static InsnList create() {
        return builder();
    }

    /** The elements of the collection, in its order. */
    public static Buffer2 wrap(Collection elements) {
        // Goes through copyOf, so a Buffer2 comes back as itself and any other collection is
        // copied.
        return copyOf(elements);
    }

    public static Buffer2 copyOf(Collection elements) {
        // An existing Buffer2 is returned as is rather than copied.
        if (elements instanceof Buffer2) {
            return (Buffer2) elements;
        }
        // Collection.toArray returns an array that the collection keeps no reference to, so of may
        // hold it.
        Object[] array = elements.toArray();
        return of(array.length, array);
    }

    @Override
    public UnmodifiableIterator unmodifiableIterator() {
        return new ArrayItr(toArray(), size(), 0);
    }

    @Override
    public Iterator iterator() {
        // Plain iteration goes through the read-only list iterator, so its remove throws.
        return listIterator();
    }

    @Override
    public boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    @Override
    public int indexOf(Object o) {
        // Objects.equals lets null be searched for and matched; the lowest matching index wins.
        for (int i = 0, n = size(); i < n; i++) {
            if (java.util.Objects.equals(o, get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object o) {
        // i-- > 0 tests before decrementing, so the scan runs from size - 1 down to 0.
        for (int i = size(); i-- > 0; ) {
            if (java.util.Objects.equals(o, get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int start) {
        return listIteratorAt(start);
    }

    /** A read-only list iterator over get(int), starting before index start. */
    public ListIterator listIteratorAt(final int start) {
        Checks.checkOffset(start, size());
        return new ListIterator() {
            // index is the position that next reads; e.g. start 2 on a list of 3 makes next give
            // element 2 and previous give element 1.
            int index = start;

            public boolean hasNext() {
                return index < size();
            }

            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(index++);
            }

            public boolean hasPrevious() {
                return index > 0;
            }

            public Object previous() {
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                return get(--index);
            }

            public int nextIndex() {
                return index;
            }

            public int previousIndex() {
                return index - 1;
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }

            public void set(Object o) {
                throw new UnsupportedOperationException();
            }

            public void add(Object o) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public Buffer2 subList(int from, int to) {
        // from is inclusive and to exclusive; the slice is copied into a new array, so it does not
        // hold this list. For example, subList(1, 3) of [a, b, c, d] is [b, c].
        Checks.checkPositionIndexes(from, to, size());
        Object[] part = new Object[to - from];
        for (int i = from; i < to; i++) {
            part[i - from] = get(i);
        }
        return of(part.length, part);
    }

    /** This list in reverse order; lists of at most one element are their own reverse. */
    public Buffer2 reverse() {
        return size() <= 1 ? this : new ReverseList(this);
    }

    @Override
    public Buffer2 asList() {
        // The list is already its own list view.
        return this;
    }

    @Override
    public boolean addAll(int index, Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any List of the same size with equal elements in order is equal, not only a Buffer2; the
        // sizes are checked first so that the other iterator never runs out.
        if (!(o instanceof List) || ((List) o).size() != size()) {
            return false;
        }
        Iterator other = ((List) o).iterator();
        for (int i = 0, n = size(); i < n; i++) {
            if (!java.util.Objects.equals(get(i), other.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The fold that List.hashCode defines, 31 * h plus the element's hash starting from 1, so
        // equal lists of other types hash alike; e.g. [null] gives 31.
        int h = 1;
        for (int i = 0, n = size(); i < n; i++) {
            h = 31 * h + java.util.Objects.hashCode(get(i));
        }
        return h;
    }
}
