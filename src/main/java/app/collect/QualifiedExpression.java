/*
 * Rewrites a class reference in Kotlin metadata to the class's new binary name through the
 * Locator.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Resolver;
import analysis.resolve.Tag;
import app.parser.Config;

/**
 * A class as the classifier of a type. Kotlin metadata separates a nested class from its outer
 * class with '.', and marks a local class with a leading '.'; the class is looked up by its binary
 * name and written back in the same form.
 */
public final class QualifiedExpression extends Expression {
    public final Locator locator;
    public final boolean local;

    public QualifiedExpression(Locator locator, boolean local) {
        this.locator = locator;
        this.local = local;
    }

    /**
     * Each '$' separator becomes '.', and a local class gets a leading '.'; for example
     * a/Outer$Inner is written as a/Outer.Inner, or as .a/Outer.Inner when local.
     */
    @Override
    public boolean visit(DelegatingTypeVisitor visitor, ClassContext context, Config config) {
        // A class gone from the program becomes kotlin/Any.
        return locator.rewrite(name -> visitor.visitName((local ? "." : "") + name.replace('$', '.')), context, config, "kotlin/Any");
    }

    @Override
    public void accept(Resolver resolver) {
        locator.accept(resolver);
    }

    @Override
    public Tag transform(NodeTransformer transformer) {
        // Returns null when the locator has no type, otherwise the transformer's updated key for
        // that type.
        return locator.type == null ? null : transformer.updateKey(locator.type);
    }
}
