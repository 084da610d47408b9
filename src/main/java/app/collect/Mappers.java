/*
 * Groups type queries under a holder that cannot be instantiated, since its only constructor is
 * private.
 */
package app.collect;

import analysis.resolve.Tag;

/** The ways a program's resolution is asked about types (MethodInliner2). */
public final class Mappers {
    private Mappers() {
    }

    public interface TypeMapper {
        /** True when the type is the root or a subtype of it. */
        boolean matches(Tag type, Tag root);
    }
}
