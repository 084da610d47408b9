/*
 * Holds a WalkKey for numbering labels and offers a static guard that throws ValidationException
 * when two instructions have different runtime classes, before any part-by-part comparison.
 */
package analysis.resolve;

import app.collect.CfExpr;
import app.collect.ValidationException;
import app.collect.WalkKey;

/**
 * Compares two class-file instructions of one kind part by part while method bodies are ordered;
 * labels compare by the numbers that its key gives them.
 */
public class Walker {
    public final WalkKey key;

    public Walker(WalkKey key) {
        this.key = key;
    }

    /** Parts are compared only between instructions of one kind. */
    public static void visit(CfExpr left, CfExpr right) {
        // Compares exact classes, so a subclass and its parent class count as different kinds.
        if (left.getClass() != right.getClass()) {
            throw new ValidationException("Instructions of different kinds: " + left + ", " + right);
        }
    }

    public WalkKey keyed() {
        return key;
    }
}
