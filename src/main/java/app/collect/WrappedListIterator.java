/*
 * A ListIterator over an OffsetList that reads elements straight from the backing list at offset +
 * index, while add, remove and set go through OffsetList. cursor is the index of the next element,
 * and lastReturned is the index most recently returned by next or previous, or -1 when no element
 * is eligible for remove or set.
 */
package app.collect;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class WrappedListIterator implements ListIterator {
	private static final boolean ASSERTIONS_DISABLED;

	public final OffsetList list;
	
	public int cursor;
	
	public int lastReturned;

	static {
		ASSERTIONS_DISABLED = true;
	}
	
	public WrappedListIterator(final OffsetList list, final int index) {
		this.list = list;
		cursor = index;
		lastReturned = -1;
	}
	
	@Override
	public final void add(final Object e) {
		// Inserts at the cursor and moves past the new element, so a following next returns the
		// element after it; resetting lastReturned makes remove or set throw until next or
		// previous is called.
		list.add(cursor++,e);
		lastReturned = -1;
		if (!ASSERTIONS_DISABLED) {
			OffsetList.checkConsistency(list);
		}
	}

	@Override
	public final boolean hasNext() {
		return cursor < list.size();
	}
	
	@Override
	public final boolean hasPrevious() {
		return cursor > 0;
	}
	
	@Override
	public final Object next() {
		if (!hasNext()) throw new NoSuchElementException();
		// For example, with offset 3 and cursor 0, this reads backing index 3, sets lastReturned
		// to 0 and advances the cursor to 1.
		return list.backing.get(list.offset + (lastReturned = cursor++));
	}

	@Override
	public final int nextIndex() {
		return cursor;
	}

	@Override
	public final Object previous() {
		if (!hasPrevious()) throw new NoSuchElementException();
		return list.backing.get(list.offset + (lastReturned = --cursor));
	}

	@Override
	public final int previousIndex() {
		return cursor - 1;
	}

	@Override
	public final void remove() {
		if (lastReturned == -1) throw new IllegalStateException();
		list.remove(lastReturned);
		// After next, lastReturned equals cursor - 1, so the cursor steps back to stay on the same
		// following element; after previous, lastReturned equals cursor and the cursor stays put.
		if (lastReturned < cursor) cursor--;
		lastReturned = -1;
		if (!ASSERTIONS_DISABLED) {
			OffsetList.checkConsistency(list);
		}
	}

	@Override
	public final void set(final Object e) {
		if (lastReturned == -1) throw new IllegalStateException();
		list.set(lastReturned, e);
	}
}
