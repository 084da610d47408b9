/*
 * Forms a tree of program parts. Constructing a Split with a parent adds it to that parent's
 * children, so the tree is built by construction alone and children keep their creation order.
 * Each node owns its own Evaluator.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.List;

import app.collect.Evaluator;

/**
 * A part of the program that is processed on its own: the whole program at the root, parts of it
 * below. A leaf holds only the classes that its evaluator finds in it.
 */
public final class Split {
    public final Split parent;
    public final List<Split> children = new ArrayList<>();
    private final Evaluator evaluator = new Evaluator();

    public Split(Split parent) {
        this.parent = parent;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public Split root() {
        // Follows parents recursively up to the node that has no parent.
        return parent == null ? this : parent.root();
    }

    public Evaluator evaluator() {
        return evaluator;
    }
}
