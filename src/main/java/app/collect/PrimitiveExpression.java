/*
 * An Expression that stands for a type by its name alone. Visiting passes that name to the
 * visitor's visitSignature, and accepting a resolver does nothing.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Resolver;
import app.parser.Config;

/** A type alias, by its name, as the classifier of a type; aliases keep their names. */
public final class PrimitiveExpression extends Expression {
    public final String name;

    public PrimitiveExpression(String name) {
        this.name = name;
    }

    @Override
    public boolean visit(DelegatingTypeVisitor visitor, ClassContext context, Config config) {
        visitor.visitSignature(name);
        // Returns false whatever the visitor did with the name.
        return false;
    }

    /**
     * There is nothing to resolve, since only a name is held.
     */
    @Override
    public void accept(Resolver resolver) {
    }
}
