/*
 * Walks a set of replaced items after a rewrite and hands each item's defining instruction to
 * ValuePropagation.propagate. An item may be a Block, whose instruction field is used, or an
 * instruction itself.
 */
package app.collect;

import java.util.Set;

import analysis.resolve.ClassContext;

/** Drops, after a rewriting, the instructions whose values nothing reads any more (MethodInliner2). */
public final class Sweeper {
    public final ClassContext context;
    public final boolean keepCalls;

    public Sweeper(ClassContext context, boolean keepCalls) {
        this.context = context;
        this.keepCalls = keepCalls;
    }

    /** The instructions that make the values, or the instructions themselves. */
    public void sweep(Set replaced) {
        for (Object item : replaced) {
            // A Block with no defining instruction yields null and is skipped; an element that is
            // neither a Block nor an AbstractInstruction fails the cast.
            AbstractInstruction instruction = item instanceof Block ? ((Block) item).instruction : (AbstractInstruction) item;
            if (instruction != null) {
                ValuePropagation.propagate(null, instruction);
            }
        }
    }
}
