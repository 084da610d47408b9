/*
 * Read and remove operations of a map whose keys hold collections of values, plus a
 * CountedCollection cache.
 */
package app.collect;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface MultiMapView2  {
  boolean containsKey(Object o);

  Collection get(Object key);

  Set keySet();

  Map toMap();

  CountedCollection getCache();

  boolean containsEntry(Object o, Object o1);

  int size();

  Collection values();

  boolean remove(Object key, Object o);

  void clear();
}
