/*
 * Holds a pair of left and right labeled nodes and resolves either side through a CombinedSource,
 * or remaps the right side through a function, falling back to the stored node.
 */
package analysis.resolve;

import java.util.function.Function;

import app.collect.CombinedSource;

public abstract class Binding2 {
    public final LabeledNode left;
    public final LabeledNode right;

    public Binding2(LabeledNode left, LabeledNode right) {
        this.left = left;
        this.right = right;
    }

    public Binding2(LabeledNode left, LabeledNode right, int unused) {
        this(left, right);
    }

    public boolean hasRight() {
        return this.right != null;
    }

    public final LabeledNode mapRight(Function remapFun) {
        LabeledNode mapped = (LabeledNode) remapFun.apply(this.right);
        // A null result from remapFun counts as no mapping, so the original right node is
        // returned.
        return mapped == null ?
                this.right : mapped;
    }

    public final LabeledNode resolveRight(CombinedSource graph) {
        // Using the node itself as the default means a node absent from the graph resolves to
        // itself.
        return (LabeledNode) graph.getOrDefault(this.right, this.right);
    }

    public final LabeledNode resolveLeft(CombinedSource graph) {
        return (LabeledNode) graph.getOrDefault(this.left, this.left);
    }

    public LabeledNode getLeft() {
        return this.left;
    }

    public LabeledNode getRight() {
        return this.right;
    }

}
