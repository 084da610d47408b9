/*
 * parse builds this from a TypeNode, keeping the flexible upper bound as a ModuleNode; apply later
 * writes that bound through a Maker, and accept passes a resolver to it. With no bound, every step
 * does nothing.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Resolver;
import app.diag.Reporter;
import app.parser.Config;

/**
 * The upper bound of a flexible type (a platform type, lower..upper) and the id of its kind of
 * flexibility; a type that is not flexible has none.
 */
public final class UpperBound implements Callback {
    /**
     * Shared instance for types that are not flexible; its bound and id are both null.
     */
    public static final UpperBound NONE = new UpperBound(null, null);

    public final ModuleNode bound;
    public final String flexibilityId;

    public UpperBound(ModuleNode bound, String flexibilityId) {
        this.bound = bound;
        this.flexibilityId = flexibilityId;
    }

    public static UpperBound parse(TypeNode type, Descriptor descriptor, Reporter reporter) {
        return type.flexibleUpperBound == null ? NONE
                : new UpperBound(ModuleNode.build(type.flexibleUpperBound, descriptor, reporter), type.flexibilityId);
    }

    /** Writes the bound through the visitor that the function makes from its flags and the id. */
    public boolean apply(Maker maker, ClassContext context, Config config) {
        // Returns false when there is no bound; otherwise the bound supplies its flags, and the
        // stored id is added so the maker sees both.
        return bound != null && bound.apply(flags -> maker.make(flags, flexibilityId), context, config);
    }

    @Override
    public void accept(Resolver resolver) {
        // NONE has no bound, so the resolver is not passed on.
        if (bound != null) {
            bound.accept(resolver);
        }
    }

    /** Makes the visitor of the bound. */
    public interface Maker {
        DelegatingTypeVisitor make(int flags, String flexibilityId);
    }
}
