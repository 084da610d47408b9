/*
 * Defines the node interface and a factory for nodes that carry only an annotation type and
 * reference nothing.
 */
package analysis.resolve;

import app.collect.FlowUtil;

/**
 * A node of what a flow analysis (FlowAnalyzer) keeps of a class: an annotation of it, or the
 * metadata read from one, whose references a walker visits. NONE stands for no node.
 */
public interface Node {
    /**
     * of(null) gives a node whose kind is null and whose isActive is false.
     */
    Node NONE = of(null);

    /** The type of the annotation the node stands for. */
    Tag kind();

    boolean isActive();

    void visit(FlowUtil.Walker walker);

    /** An annotation of the type, which references nothing. */
    static Node of(Tag kind) {
        return new Node() {
            @Override
            public Tag kind() {
                return kind;
            }

            @Override
            public boolean isActive() {
                // A node made by of is active exactly when it has a kind.
                return kind != null;
            }

            // Walking such a node visits nothing, because it holds no references.
            @Override
            public void visit(FlowUtil.Walker walker) {
            }
        };
    }

    /** Finds a node by the type of its annotation. */
    interface Links {
        Node find(Tag kind);
    }
}
