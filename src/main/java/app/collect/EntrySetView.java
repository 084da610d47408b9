/*
 * Set view over a CountedSnapshot's entries that reads size, positional access, hash code and
 * partial-view status straight from the snapshot.
 */
package app.collect;

public final class EntrySetView extends AbstractSetView {

	public final CountedSnapshot backing;

	public EntrySetView(CountedSnapshot backing) {
		super();
		this.backing = backing;
	}

	@Override
	public boolean contains(Object arg0) {
		if (arg0 instanceof CountedEntry) {
			CountedEntry entry = (CountedEntry) arg0;
			// An entry matches only when its count is positive and equal to the snapshot's count
			// for its element; for example, an entry with count 2 is absent if the snapshot holds
			// 3 of that element.
			if (entry.getCount() <= 0) {
				return false;
			}
			return (backing.countFor(entry.getElement()) == entry.getCount());
		}
		return false;
	}

	public EntrySetView(CountedSnapshot backing, int i) {
		this(backing);
	}

	@Override
	public Object get(int val) {
		return backing.entryAt(val);
	}

	@Override
	public int hashCode() {
		return backing.hashCode();
	}

	@Override
	public int size() {
		return backing.backingSet().size();
	}

	@Override
	public boolean isPartialView() {
		return backing.isPartialView();
	}
}
