package app.collect;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.IntPredicate;

/**
 * Collects excluded slots or a target slot of a context's entry block and, on
 * {@link #rewrite()}, deletes children that have no use left and emits either a
 * selection of the remaining slots or a plan pointing at the target or exit block.
 */
public final class SelectionRewriter {
    public final Emitter emitter;
    public final Selection context;
    public final BasicBlock entry;
    public final BasicBlock exit;
    public BasicBlock target;
    public int targetIndex;
    public boolean open;
    public IntHashSet excluded;
    public boolean sawEmpty;

    public SelectionRewriter(Selection context, Emitter emitter) {
        this.targetIndex = -1;
        this.open = true;
        this.sawEmpty = false;
        this.entry = context.getOwner();
        this.exit = context.defaultTarget();
        this.emitter = emitter;
        this.context = context;
    }

    public void seal() {
        assert !hasTarget();
        open = false;
    }

    /**
     * Applies the collected exclusions or target and emits the resulting plan.
     */
    public void rewrite() {
        // exclude() adds on creation, so a non-null set is never empty.
        assert excluded == null || !excluded.isEmpty();

        // Nothing to rewrite unless slots were excluded, a target was set or the rewriter was sealed.
        if((excluded != null || hasTarget() || !open)) {

            // Delete all children that no longer have any uses
            int numPrevBlocks = entry.successors.size();

            // Remove blocks using the liveFilter
            IntPredicate f = liveFilter();
            List<Integer> deleted = new ArrayList<>(16);
            for (int i = 0; i < entry.successors.size(); i++) {
                if(f.test(i)) {
                    BasicBlock e = entry.successors.get(i);
                    BlockEmitter.dropPredecessor(e, entry);
                    deleted.add(i);

                    // Remember whether a detached child is left without parents
                    if(e.predecessors.isEmpty()) {
                        sawEmpty = true;
                    }
                }
            }
            // Sort deleted slots before removing them
            deleted.sort(Comparator.naturalOrder());
            for (int k = deleted.size() - 1; k >= 0; k--) entry.successors.remove((int) deleted.get(k));

            // A target, or every slot excluded, skips the selection and emits a plan pointing at
            // the target or the exit block.
            if(!hasTarget() && (excluded == null || excluded.size() != context.getCount())) {
                List<Integer> deletedSorted = deleted;

                // offset[s] counts the deleted slots up to and including s
                int[] offset = new int[numPrevBlocks];
                // Example: 5 children with 1 and 3 deleted give offset [0,1,1,2,2], so slot 4
                // becomes 4 - 2 = 2.
                for (ListIterator<Integer> c = deletedSorted.listIterator(0); c.hasNext();)
                    offset[c.next()] = 1;
                for (int i = 1; i < numPrevBlocks; i++)
                    offset[i] = offset[i - 1] + offset[i];

                int n = context.getCount();

                // n becomes the last kept slot; loops below run only to n, so that slot lands in
                // last instead of the selection.
                if (!open) {
                    // When sealed, the last kept slot becomes the last block and is left out of the selection.
                    for (int i = context.getCount() - 1; i >= 0 ; i--) {
                        if(isKept(i)) {
                            n = i;
                            break;
                        }
                    }
                }

                // Create selection
                int kept = context.getCount() - (excluded != null ? excluded.size() : 0) - Bits.toInt(!open);

                int[] idxToSlot = new int[kept];
                for(int i = 0, o = 0;i < n;i++) {
                    if(isKept(i)) {
                        int idx = context.getSlot(i);
                        idxToSlot[o++] = idx - offset[idx]; // slot index after removing the deleted children
                        assert idxToSlot[o - 1] < entry.successors.size();
                    }
                }

                // Compute index of last block, and remove offset from it
                int last;
                if(!open) {
                    last = context.getSlot(n) - offset[context.getSlot(n)];
                } else {
                    last = context.getLastSlot() - offset[context.getLastSlot()];
                }

                // Build either a permuted or an array block from the kept slots
                Selection plan;
                if(context instanceof PermutedBlock) {
                    PermutedBlock old = (PermutedBlock) context;
                    // perm, idxToSlot and cols are filled in the same order, so entry o of each
                    // describes the same kept slot.
                    int[] perm = new int[kept];
                    for(int i = 0, o = 0;i < n;i++) {
                        if(isKept(i)) {
                            perm[o++] = old.getKey(i);
                        }
                    }
                    plan = new PermutedBlock(last, context.value(), perm, idxToSlot);
                } else {
                    assert context.asArrayBlock() != null;
                    ArrayBlock b = context.asArrayBlock();
                    analysis.resolve.ColumnRef[] cols = new analysis.resolve.ColumnRef[kept];
                    for(int i = 0, o = 0;i < n;i++) {
                        if(isKept(i)) {
                            cols[o++] = b.refAt(i);
                        }
                    }
                    plan = new ArrayBlock(context.value(), cols, idxToSlot, last);
                }

                emitter.set(plan);
                return;
            }

            assert !hasTarget() || target != null;
            BasicBlock targetBlock = hasTarget() ? target : exit;
            Goto p = new Goto();
            assert entry.successors.get(0) == targetBlock;
            emitter.set(p);
        }
    }

    /**
     * Returns whether the slot index should be kept.
     *
     * @param i slot
     * @return keep slot
     */
    public boolean isKept(int i) {
        // Without a target or exclusions every slot is kept, which rewrite() reaches only when
        // sealed.
        if(hasTarget()) {
            // With a target only the target slot is kept
            return i == targetIndex;
        } else if(excluded != null) {
            return !excluded.contains(i);
        } else {
            assert !open;
            return true;
        }
    }

    /**
     * A target may be set only once.
     */
    public void setTarget(int i) {
        assert targetIndex < 0;
        targetIndex = i;
        target = context.blockAt(i);
        open = false; // the last block must not be emitted anymore
    }

    /**
     * Computes a predicate that is true for child slots of the entry block
     * that have no use left.
     *
     * @return predicate
     */
    public IntPredicate liveFilter() {
        // Counts uses per child slot: each kept slot, the open last slot and the entry's own
        // users; a child with count zero has no use left.
        final int[] counters = new int[entry.successors.size()];
        for(int i = 0;i < context.getCount();i++) {
            if(isKept(i)) {
                counters[context.getSlot(i)] += 1;
            }
        }
        if(open) {
            counters[context.getLastSlot()] += 1;
        }

        // The entry block might have plan uses for its children already.
        for(int i : entry.handlerIndices()) {
            counters[i] += 1;
        }

        return i -> isZero(counters, i);
    }

    public void exclude(int i) {
        if(excluded == null) {
            excluded = new IntHashSet(16);
        }
        excluded.add(i);
    }

    /**
     * @param counters counters array
     * @param i index
     * @return whether no uses exist for the given index
     */
    public static boolean isZero(int[] counters, int i) {
        return counters[i] == 0;
    }

    /**
     * Gets whether the rewriter got a target.
     *
     * @return target has been set
     */
    public boolean hasTarget() {
        return targetIndex >= 0;
    }

    /**
     * Gets whether a deleted child was left without parents.
     *
     * @return a deleted child had no parents left
     */
    public boolean hasEmptyChild() {
        return sawEmpty;
    }

    /**
     * Gets whether the last slot is still open.
     *
     * @return rewriter is open
     */
    public boolean isOpen() {
        return open;
    }
}
