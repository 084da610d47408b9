/*
 * A type-parameter reference: visit reports the id through visitFlags and always returns false,
 * meaning no change. accept has nothing to resolve.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Resolver;
import app.parser.Config;

/** A type parameter, by its id, as the classifier of a type; no rewriting changes it. */
public final class ElementExpression extends Expression {
    public final int id;

    public ElementExpression(int id) {
        this.id = id;
    }

    @Override
    public boolean visit(DelegatingTypeVisitor visitor, ClassContext context, Config config) {
        visitor.visitFlags(id);
        return false;
    }

    @Override
    public void accept(Resolver resolver) {
    }
}
