/*
 * Map contract for int-keyed stores, exposing typed entry, key and value views.
 */
package app.collect;

import java.util.Map;

public interface ExtendedMap2 extends IntKeyedStore, Map {
    EntryView entries();

    IntSet keySet();

    ValueView values();
}
