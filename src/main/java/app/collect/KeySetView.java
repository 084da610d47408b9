/*
 * Presents the keys of an ObjIntHashMap as a live set: membership, size and clear go straight to
 * the map, and iteration walks the map with an ArrayIterator.
 */
package app.collect;

public final class KeySetView extends AbstractEntrySet {
	public final ObjIntHashMap map;

	public KeySetView(ObjIntHashMap map) {
		this.map = map;
	}

	public KeySetView(ObjIntHashMap map, int ignored) {
		this(map);
	}

	@Override
	public final ObjectIterator iterator() {
		return new ArrayIterator(map);
	}

	@Override
	public final boolean contains(Object obj) {
		return map.containsKey(obj);
	}

	@Override
	public final int size() {
		return map.size;
	}

	@Override
	public final boolean remove(Object obj) {
		// Whether a key was removed is judged by the map's size dropping.
		int oldSize = map.size;

		map.removeInt(obj);

		return (map.size == oldSize) ? false : true;
	}

	@Override
	public final void clear() {
		map.clear();
	}
}
