/*
 * Holds two extractors, one applied to each side of a comparison between nodes of different kinds.
 * The static helpers pull either extractor out of a spec as a plain function. toProjection adapts
 * an extractor into a Projection through a method reference to its apply method.
 */
package analysis.resolve;

import java.util.function.Function;

import app.collect.Node;
import app.collect.Projection;

/** How to compare two nodes of different kinds: what to take from the left one and from the right one. */
public final class PairSpec {
    public final Function<Node, Object> left;
    public final Function<Node, Object> right;

    public PairSpec(Function<Node, Object> left, Function<Node, Object> right) {
        this.left = left;
        this.right = right;
    }

    public static Function<Node, Object> leftOf(PairSpec spec) {
        return spec.left;
    }

    public static Function<Node, Object> rightOf(PairSpec spec) {
        return spec.right;
    }

    public static Projection toProjection(Function<Node, Object> accessor) {
        return accessor::apply;
    }
}
