/*
 * Declares entry iteration, a Map view, and key lookups with or without a default value.
 */
package app.collect;

import java.util.Map;
import java.util.function.BiConsumer;

public interface ForEachMap {
   void forEachEntry(BiConsumer action);

   Map asMap();

   Object get(Object key);

   Object getOrDefault(Object key, Object defaultValue);
}
