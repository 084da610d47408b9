/*
 * Adds an emptiness check, and a view of the find lookup as a plain Function, to Policy.
 */
package app.collect;

import java.util.function.Function;

/**
 * A many-to-one map read as a method map: find gives the value of a key, or null.
 */
public interface Sequenced extends Policy {
    boolean isEmpty();

    /** The forward lookup as a function. */
    default Function toFunction() {
        return this::find;
    }
}
