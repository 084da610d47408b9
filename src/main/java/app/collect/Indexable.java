/*
 * A predicate with a priority and a capacity, told its index once it is placed.
 */
package app.collect;

import java.util.function.Predicate;

/** A predicate that takes a position among others once it is placed (a Table's list). */
public interface Indexable {
    int priority();

    Predicate getPredicate();

    void setIndex(int index);

    /** How many items it may take. */
    int capacity();
}
