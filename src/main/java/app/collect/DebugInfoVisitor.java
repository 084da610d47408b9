/*
 * Defines a callback for composite debug information of a method.
 */
package app.collect;

import analysis.resolve.CompositeNode;

/** Visits the debug information of a method by its kind. */
public interface DebugInfoVisitor {
    void visitComposite(CompositeNode info);
}
