/*
 * A single-method callback, usable as a lambda, that hands an item's parts to a Comparison2.
 */
package app.collect;

/**
 * The structure of an item: hands the spec the parts that make the item what it is, in order.
 * Equality, hashing and ordering of such items all follow these parts.
 */
@FunctionalInterface
public interface Writer2 {
    void accept(Comparison2 spec);
}
