/*
 * Chooses whether a dominator walk includes the starting block or begins at its immediate
 * dominator.
 */
package app.collect;

/** Whether a walk over a block's dominators starts at the block itself (YES) or at its immediate dominator (NO). */
public enum TraversalOrder {
    YES, NO
}
