/*
 * Deletes unreachable blocks and dead value definitions from a FlowGraph, using a worklist seeded
 * by the caller. Deleting a block queues its successors and the operands of its instructions, and
 * deleting a definition queues its operands, so removals cascade until nothing more qualifies.
 */
package app.collect;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Set;

import analysis.resolve.ClassContext;

/**
 * Removes what a rewrite left behind: blocks that are no longer reached, and values that nothing
 * reads whose instruction does nothing else (with throwing set, also those that may throw).
 */
public final class Pruner {
    public final ClassContext context;
    public final boolean throwing;

    public Pruner(ClassContext context, boolean throwing) {
        this.context = context;
        this.throwing = throwing;
    }

    /** Prunes the blocks and values given, and what becomes unused through them. */
    public void prune(FlowGraph body, Set items) {
        Deque<Object> work = new ArrayDeque<>(items);
        while (!work.isEmpty()) {
            Object item = work.removeFirst();
            if (item instanceof BasicBlock) {
                BasicBlock block = (BasicBlock) item;
                // The entry block, blocks that still have predecessors and blocks already removed
                // all stay; a block is deleted only once its last predecessor is gone.
                if (!body.blocks.contains(block) || block == body.entryBlock() || !block.predecessors.isEmpty()) {
                    continue;
                }
                // The successors are copied because unlink changes the list during the loop.
                for (BasicBlock successor : new ArrayList<>(block.successors)) {
                    BlockEmitter.unlink(block, successor);
                    work.add(successor);
                }
                for (AbstractInstruction instruction : block.instructions) {
                    instruction.detach();
                    work.addAll(instruction.operands);
                }
                body.blocks.remove(block);
            } else if (item instanceof Block) {
                Block value = (Block) item;
                AbstractInstruction definition = value.instruction;
                // A value is kept while hasValue() holds, when its definition is missing or not
                // bound to it, when the definition is a terminal or a call, or when it may throw
                // and throwing is off; the remove call both tests for and performs the removal.
                if (value.hasValue() || definition == null || definition.getBlock() != value || definition.owner == null
                        || definition.isTerminal() || definition.isCall() || definition.canThrow() && !throwing
                        || !definition.owner.instructions.remove(definition)) {
                    continue;
                }
                definition.detach();
                work.addAll(definition.operands);
            }
        }
    }
}
