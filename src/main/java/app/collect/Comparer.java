/*
 * Orders an item against another object, with types read through the given TagMapping.
 */
package app.collect;

/** Compares an item with another under a mapping of their types: negative, zero or positive. */
public interface Comparer {
    int compare(Resolvable item, Object other, TagMapping mapping);
}
