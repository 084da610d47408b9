/*
 * A Rewriter whose reference pairs can also be looked up by key through get.
 */
package app.collect;

/**
 * A two-way map of references that can also be read as a plain map.
 */
public interface ValueMarker extends Rewriter {
    Object get(Object key);
}
