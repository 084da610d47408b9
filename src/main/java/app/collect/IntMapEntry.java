/*
 * Adds unboxed key and value reads to a raw Map.Entry.
 */
package app.collect;

import java.util.Map;

/** A map entry whose key and value are ints. */
public interface IntMapEntry extends Map.Entry {
    int getKeyInt();

    int getValueInt();
}
