/*
 * Pairs a reference with the spec that handles it; both are fixed at construction.
 */
package app.collect;

import analysis.resolve.WrapperBase;

/** A reference (type, field or method) with the spec it is handled by (CacheRegistry.createTyped). */
public final class TypedHandler {
    public final WrapperBase reference;
    public final Spec spec;

    public TypedHandler(WrapperBase reference, Spec spec) {
        this.reference = reference;
        this.spec = spec;
    }
}
