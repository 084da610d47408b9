/*
 * Declares a comparator that orders two instructions of one kind by the parts a callback names,
 * plus a helper for kinds that have no parts.
 */
package analysis.resolve;

import java.util.function.Consumer;

import app.collect.CfExpr;
import app.collect.Comparison2;

/**
 * Orders two instructions of one kind by the parts that a writer names.
 */
public interface ExprComparator {
    /** The order of left and right, by the parts that parts names in turn. */
    <T> int compareWith(T left, T right, Consumer<Comparison2> parts);

    /**
     * Two instructions that the kind alone tells apart: only the same kind may be compared, and
     * they are equal.
     */
    static int compareKinds(CfExpr left, CfExpr right) {
        // The assert is checked only when assertions are enabled; otherwise any pair gives 0.
        assert left.getClass() == right.getClass();
        return 0;
    }
}
