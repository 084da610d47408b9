/*
 * A ForEachMap that also takes key-value pairs through put.
 */
package app.collect;

/** A map that records which field stands for which. */
public interface LinkMap extends ForEachMap {
    void put(Object key, Object value);
}
