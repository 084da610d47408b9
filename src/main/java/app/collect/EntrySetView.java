package app.collect;

public final class EntrySetView extends AbstractSetView {

	public final IndexedMap backing;

	public EntrySetView(IndexedMap backing) {
		super();
		this.backing = backing;
	}

	@Override
	public boolean contains(Object arg0) {
		if (arg0 instanceof IndexEntry) {
			IndexEntry<?> entry = (IndexEntry<?>) arg0;
			// A count of zero or less never matches.
			if (entry.count() <= 0) {
				return false;
			}
			// Contained only when the backing map's index for the key equals the entry's count.
			return (backing.indexOf(entry.key()) == entry.count());
		}
		return false;
	}

	public EntrySetView(IndexedMap backing, int i) {
		this(backing);
	}

	@Override
	public Object get(int val) {
		return backing.entryAt(val);
	}

	@Override
	public int hashCode() {
		// The hash comes from the backing map, not from the entries.
		return backing.hashCode();
	}

	@Override
	public int size() {
		return backing.entries().size();
	}

	@Override
	public boolean isPartial() {
		return backing.isPartial();
	}
}
