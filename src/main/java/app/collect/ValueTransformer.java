/*
 * Maps an entry's instruction, block and lazy value to the source that replaces it.
 */
package app.collect;

/** Gives the new source of an entry of a NestedMap: the instruction, the value under it and its lazy value. */
public interface ValueTransformer {
    ValueSource apply(AbstractInstruction instruction, Block block, LazyValue value);
}
