/*
 * Base of the classifiers a Kotlin type can have; each subclass writes itself into a type visitor
 * and reports whether it changed. transform returns null by default, so only a subclass that
 * stands for a program class needs to override it.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;
import app.parser.Config;

/**
 * The classifier of a type in Kotlin metadata, ready to be written under the program's new names:
 * a class, a type parameter or a type alias.
 */
public abstract class Expression implements Callback {
    /** Writes the classifier into the visitor; returns whether it differs from what was read. */
    public abstract boolean visit(DelegatingTypeVisitor visitor, ClassContext context, Config config);

    /** The class after the rewriting of types; null when the classifier is no class of the program. */
    public Tag transform(NodeTransformer transformer) {
        return null;
    }
}
