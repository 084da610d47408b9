/*
 * Combines the OrderedValueSet and Visitable contracts into one type and adds no members of its
 * own.
 */
package app.collect;

public interface CombinedVisitor extends OrderedValueSet, Visitable {}
