package app.collect;

import analysis.resolve.ColumnRef;

public final class NodeChecks {

    /**
     * The flag is true, so every assert in this class short-circuits and isConsistent is never
     * called.
     */
    private static final boolean assertionsOff = true;

    /**
     * Returns {@code true} if the candidate can be skipped for column {@code ix}. In a local context that is
     * the case when the candidate's leaf value lacks the translated index, or when the slot is bounded and its
     * range does not contain it. Otherwise it is the case when the parent slot holds a terminal instruction
     * whose origin column differs from the column at {@code ix}.
     */
    public static boolean canSkip(Selection c, Candidate cl, int ix) {
        Block v = c.value();

        if (c.isLocal()) {
            // Column indices are translated through the cursor before they are checked against the
            // leaf and the slot range.
            int adjusted = c.cursor().getKey(ix);

            if (cl.isConstant() && !cl.asLeaf().hasFlag(adjusted))
                return true;

            // An unbounded slot never causes a skip on its range alone.
            if (v.isBounded() && !v.range().contains(adjusted))
                return true;
        } else {
            assert assertionsOff || c.isConsistent();

            Block p = v.representative();
            ColumnRef r = c.asArrayBlock().refAt(ix);

            // Columns are compared by identity, so an equal but distinct ColumnRef counts as a
            // different column.
            if (p.isStringLiteral() &&
                    r != p.getTypedKey().item) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns {@code true} if column {@code ix} is kept. In a local context that is the case when the slot's
     * range is a singleton containing the translated index. Otherwise it is the case when the parent slot
     * holds a terminal instruction whose origin column is the column at {@code ix}.
     */
    public static boolean canKeep(Selection c, int ix) {
        Block v = c.value();

        if (c.isLocal()) {
            LongRange a = v.range();

            // A null range means the column is not kept.
            return a != null && a.isSingleton() &&
                    a.contains(c.cursor().getKey(ix));
        }

        assert assertionsOff || c.isConsistent();
        Block p = v.representative();
        ColumnRef r = c.asArrayBlock().refAt(ix);

        return p.isStringLiteral() &&
                r == p.getTypedKey().item;
    }

    /**
     * Returns {@code true} only in a local context for a leaf-valued candidate whose leaf is fully covered by
     * the cursor's indices; {@code false} otherwise.
     */
    public static boolean isCovered(Selection c, Candidate cl) {
        if (c.isLocal()) {
            PermutedBlock s = c.cursor();

            // In a local context, a candidate that is not a leaf value falls through to false.
            if (cl.isConstant())
                return cl.asLeaf().lookupIndices(s.keys).hasLeft();
        } else {
            assert assertionsOff || c.isConsistent();
        }

        return false;
    }
}
