/*
 * Exposes the values of a SubMap as a collection view that keeps no state of its own. Clearing,
 * membership, size and iteration go straight to the backing map, so the view reflects the map's
 * current contents.
 */
package app.collect;

/**
 * Collection view of the values of a {@link SubMap}.
 */
public final class MapValuesView extends AbstractValueView implements Reversible {

  public final SubMap map;

  public MapValuesView(SubMap map) {
    this.map = map;
  }

  @Override
  public final void clear() {
    map.clear();
  }

  @Override
  public final boolean contains(Object value) {
    return map.containsValue(value);
  }

  @Override
  public final ObjectIterator iterator() {
    return new MapValueIterator(map, 0);
  }

  @Override
  public final int size() {
    return map.size();
  }
}
