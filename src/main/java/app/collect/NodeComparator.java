/*
 * Declares two int-valued comparisons: one of two tags, and one of two CfExpr values whose parts a
 * Comparison2 consumer receives.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.Tag;

/** Compares two class-file instructions of one kind by their parts. */
public interface NodeComparator {
    int compare(Tag left, Tag right);

    /** Compares the parts that the spec registers, read from each of the two. */
    int compareBy(CfExpr left, CfExpr right, Consumer<Comparison2> parts);
}
