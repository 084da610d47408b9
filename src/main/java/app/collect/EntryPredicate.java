/*
 * A test on one entry, given its instruction, block and lazy value, that answers whether the entry
 * matches.
 */
package app.collect;

/** A test on an entry of a NestedMap: the instruction, the value under it and its lazy value. */
public interface EntryPredicate {
    boolean test(AbstractInstruction instruction, Block block, LazyValue value);
}
