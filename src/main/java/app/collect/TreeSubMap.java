/*
 * Presents a bounded view of a TreeMapBase, with keys from lowKey inclusive up to toKey exclusive;
 * fromStart or toEnd lifts either bound. Lookups and writes go to the backing map after an inRange
 * check, while size, clear and containsValue walk the view with a BoundedIterator. lowestEntry and
 * highestEntry find the boundary entries by descending the backing map's threaded tree. Keys must
 * be Comparable. Absent keys yield the defaultValue copied at construction, and the key, entry and
 * value views are created on first use and then cached.
 */
package app.collect;

import java.util.Collection;
import java.util.Comparator;
import java.util.NoSuchElementException;

public final class TreeSubMap extends NavigableSubMap
{
	public final TreeMapBase map;
	public boolean fromStart, toEnd;
	public Object lowKey, toKey;

	public transient OrderedValueSet keySetView;
	public transient Collection valuesView;
	public transient OrderedValueSet keySetCache;

	public TreeSubMap(TreeMapBase map, Object from, boolean fromStart, Object to, boolean toEnd) {
		this.map = map;
		// This check runs only when both bounds are active; a positive result from
		// map.inRange(from, to) rejects the pair.
		if (!fromStart && !toEnd && map.inRange(from, to) > 0)
			throw new IllegalArgumentException
				("Start key ("+from+") is larger than end key ("+to+")");
		lowKey = from;
		this.fromStart = fromStart;
		toKey = to;
		this.toEnd = toEnd;
		// The default is copied once, so a later change to the backing map's defaultValue does not
		// reach this view.
		defaultValue = map.defaultValue;
	}

	@Override
	public void clear() {
		// Each entry is fetched with nextEntry before it is removed through the iterator.
		var iter = new BoundedIterator(this);
		while (iter.hasNext()) {
			iter.nextEntry();
			iter.remove();
		}
	}

	// keys are compared by their natural ordering
	@Override
	public Comparator comparator() {return null;}

	@Override
	public boolean containsKey(Object key) {
		// The range test runs first, so a key outside the view counts as absent even when the
		// backing map holds it.
		return inRange(key) && map.containsKey(key);
	}
	@Override
	public boolean containsValue(Object value) {
		var iter = new BoundedIterator(this);
		while (iter.hasNext()) {
			var entry = iter.nextEntry();
			var entryValue = entry.value;
			// Equality is null-aware: a null value matches only entries whose value is null.
			if ((entryValue == null) ? value == null : entryValue.equals(value)) return true;
		}
		return false;
	}

	@Override
	public Object get(Object key) {
		if (inRange(key)) {
			var entry = map.getEntry(key);
			if (entry != null) return entry.value;
		}
		// Both out-of-range keys and absent keys return defaultValue, not null.
		return defaultValue;
	}

	/**
	 * The lower bound is inclusive and the upper bound exclusive; with bounds 10 and 20, key 10 is
	 * in range and key 20 is not.
	 */
	public boolean inRange(Object key) {
		if (!fromStart) {
			if (((Comparable)key).compareTo(lowKey) < 0) return false;
		}
		if (!toEnd) {
			return ((Comparable)key).compareTo(toKey) < 0;
		}
		return true;
	}

	@Override
	public boolean isEmpty() {
		return lowestEntry() == null;
	}

	@Override
	public Object put(Object key, Object value) {
		// modified is cleared before delegating so that the check after map.put reflects this call
		// alone.
		map.modified = false;
		if (inRange(key)) {
			var oldValue = map.put(key, value);
			if (map.modified) return defaultValue;
			return oldValue;
		}
		// An open bound prints as "-", for example "[-, 20)".
		throw new IllegalArgumentException
			("Key ("+key+") out of range ["+(fromStart ? "-" : lowKey)+", "+(toEnd ? "-" : toKey)+')');
	}

	@Override
	public Object remove(Object key) {
		// Unlike put, remove does not throw on an out-of-range key; it returns defaultValue and
		// leaves the map unchanged.
		map.modified = false;
		if (inRange(key)) {
			var oldValue = map.remove(key);
			if (!map.modified) return defaultValue;
			return oldValue;
		}
		return defaultValue;
	}

	@Override
	public int size() {
		// Counting walks the whole view, so the cost grows linearly with the number of entries in
		// range.
		var iter = new BoundedIterator(this);
		int sum = 0;
		while (iter.hasNext()) {
			++sum;
			iter.nextEntry();
		}
		return sum;
	}

	@Override
	public Object firstKey() {
		var entry = lowestEntry();
		if (entry != null) return entry.key;
		throw new NoSuchElementException();
	}
	@Override
	public Object lastKey() {
		var entry = highestEntry();
		if (entry != null) return entry.key;
		throw new NoSuchElementException();
	}

	// flag bit 0x40000000 marks the left link, 0x80000000 the right link as a thread instead of a child
	public TreeEntry lowestEntry() {
		var entry = map.root;

		if (entry == null) return null;

		if (!fromStart) {
			TreeEntry last = null;
			var cmpKey = lowKey;
			int cmp = 0;
			// The loop descends from the root toward lowKey and stops at an exact match or where a
			// threaded link ends the path; last holds the final real node visited.
			while (entry != null && (cmp = ((Comparable)cmpKey).compareTo(entry.key)) != 0) {
				last = entry;
				entry = (cmp < 0) ? ((entry.flags & 0x40000000) == 0 ? entry.left : null) : ((entry.flags & 0x80000000) == 0 ? entry.right : null);
			}
			// Without an exact match, the search ends at a neighbour of lowKey. If that node lies
			// below lowKey, its in-order successor is used: either the target of its right thread
			// or the leftmost node of its right subtree.
			if (cmp != 0) entry = last;
			if (((Comparable)entry.key).compareTo(lowKey) < 0) {
				var res = entry.right;
				if ((entry.flags & 0x80000000) == 0) {
					entry = res;
					while ((entry.flags & 0x40000000) == 0) entry = entry.left;
				} else entry = res;
			}
		} else entry = map.first;

		if (entry != null) {
			// The candidate must also fall below toKey, so a view with no keys in range yields
			// null.
			if (!toEnd && ((Comparable)entry.key).compareTo(toKey) >= 0) return null;
			return entry;
		}

		return null;
	}
	public TreeEntry highestEntry() {
		var entry = map.root;

		if (entry == null) return null;

		if (!toEnd) {
			TreeEntry last = null;
			var cmpKey = toKey;
			int cmp = 0;
			while (entry != null && (cmp = ((Comparable)cmpKey).compareTo(entry.key)) != 0) {
				last = entry;
				entry = (cmp < 0) ? ((entry.flags & 0x40000000) == 0 ? entry.left : null) : ((entry.flags & 0x80000000) == 0 ? entry.right : null);
			}
			if (cmp != 0) entry = last;
			// toKey is exclusive, so a node at or above it is replaced by its in-order
			// predecessor.
			if (((Comparable)entry.key).compareTo(toKey) >= 0) entry = entry.previous();
		} else entry = map.last;

		if (entry != null) {
			if (!fromStart && ((Comparable)entry.key).compareTo(lowKey) < 0) return null;
			return entry;
		}

		return null;
	}

	@Override
	public NavigableSubMap headMap(Object to) {
		// A view with no upper bound takes the new one; a bounded view only narrows, and it
		// returns itself when to is not below toKey.
		if (toEnd) return new TreeSubMap(map, lowKey, fromStart, to, false);
		return (((Comparable)to).compareTo(toKey) < 0) ?
				new TreeSubMap(map, lowKey, fromStart, to, false) : this;
	}
	@Override
	public NavigableSubMap tailMap(Object from) {
		if (fromStart) return new TreeSubMap(map, from, false, toKey, toEnd);
		return (((Comparable)from).compareTo(lowKey) > 0) ?
				new TreeSubMap(map, from, false, toKey, toEnd) : this;
	}

	@Override
	public OrderedValueSet keySet() {
		// The key set is cached in keySetCache, while keySetView holds the entry set.
		if (keySetCache == null) keySetCache = new TreeKeySet(this, 0);
		return keySetCache;
	}
	@Override
	public NavigableSubMap subMap(Object from, Object to) {
		// When both bounds are open, the requested keys are used as given. Otherwise they are
		// clamped to the current bounds; for example, a [10,20) view asked for subMap(5,30) clamps
		// to 10 and 20 and returns itself, because both keys are the same objects.
		if (toEnd && fromStart) return new TreeSubMap(map, from, false, to, false);
		if (!toEnd && ((Comparable)to).compareTo(toKey) >= 0) to = toKey;
		if (!fromStart && ((Comparable)from).compareTo(lowKey) <= 0) from = lowKey;
		if (toEnd || fromStart || from != lowKey || to != toKey) return new TreeSubMap(map, from, false, to, false);
		return this;
	}

	@Override
	public OrderedValueSet entrySet() {
		if (keySetView == null) keySetView = new TreeEntrySet(this);
		return keySetView;
	}

	@Override
	public Collection values() {
		if (valuesView == null) valuesView = new ValuesView(this);
		return valuesView;
	}
}
