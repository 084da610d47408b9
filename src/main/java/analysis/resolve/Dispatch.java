/*
 * Gives ExprComparator.compareKinds a static entry point for ordering two instructions by kind
 * alone.
 */
package analysis.resolve;

import app.collect.CfExpr;

/**
 * Orders instructions that the kind alone tells apart (see ExprComparator.compareKinds).
 */
public interface Dispatch {
    static int dispatch(CfExpr left, CfExpr right) {
        return ExprComparator.compareKinds(left, right);
    }
}
