package app.collect;

import java.util.Iterator;
import java.util.ListIterator;

// A view of a list in reverse order.
public final class ReverseList extends Buffer2 {
    // The list whose view is being returned in reverse order.
    public final transient Buffer2 original;

    // Constructs a reverse view of the specified list.
    public ReverseList(Buffer2 buffer) {
        super();
        original = buffer;
    }

    // Returns the value at the specified position in this list.
    @Override
    public final Object get(int index) {
        // The index is checked against this view's size before mapping. For example, with size 5,
        // index 0 reads original index 4.
        Checks.checkElementIndex(index, original.size());
        Buffer2 buffer = original;
        return buffer.get(buffer.size() - 1 - index);
    }

    // Returns the index of the first occurrence of the given value in this list, or -1 if the value is not present.
    @Override
    public final int indexOf(Object target) {
        // The first occurrence in reverse is the last in the original. For [a, b, a],
        // lastIndexOf(a) is 2, which maps to 0.
        int lastIndex = original.lastIndexOf(target);
        return lastIndex >= 0 ? original.size() - 1 - lastIndex : -1;
    }

    // Returns the index of the last occurrence of the given value in this list, or -1 if the value is not present.
    @Override
    public final int lastIndexOf(Object target) {
        // The last occurrence in reverse is the first in the original, mapped the same way.
        int firstIndex = original.indexOf(target);
        return firstIndex >= 0 ? original.size() - 1 - firstIndex : -1;
    }

    // Returns a list iterator over the elements in this list, starting at position zero.
    @Override
    public final ListIterator listIterator() {
        return listIteratorAt(0);
    }

    // Returns the number of elements in this list.
    @Override
    public final int size() {
        return original.size();
    }

    // Returns a view of the portion of this list between the given indexes, in reverse order.
    @Override
    public final Buffer2 subList(int start, int end) {
        Checks.checkFromToIndex(start, end, original.size());
        Buffer2 buffer = original;
        // The range is mirrored and then reversed again. For size 5 and [1, 3), this reads
        // original [2, 4) reversed, i.e. originals 3 and 2.
        return buffer.subList(buffer.size() - end, original.size() - start).reverse();
    }

    // Returns a list iterator over the elements in this list, starting at the given position.
    @Override
    public final ListIterator listIterator(int index) {
        return listIteratorAt(index);
    }

    // Returns the original list's value of this flag.
    @Override
    public final boolean isPartialView() {
        return original.isPartialView();
    }

    // Returns true if this list contains the given value, and false otherwise.
    @Override
    public final boolean contains(Object target) {
        // Membership does not depend on order, so it delegates unchanged.
        return original.contains(target);
    }

    // Returns an iterator over the elements in the list.
    @Override
    public final Iterator iterator() {
        return listIteratorAt(0);
    }

    // Returns a view of the list in reverse order.
    @Override
    public final Buffer2 reverse() {
        // Reversing twice returns the original list itself rather than another wrapper.
        return original;
    }
}
