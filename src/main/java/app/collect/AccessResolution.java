/*
 * Groups the inlining constraints of field accesses: AccessResult is an opaque marker, and
 * MethodResolver answers for a field and a method through four resolve variants, between which the
 * caller chooses.
 */
package app.collect;

import analysis.resolve.Context2;
import analysis.resolve.Descriptor2;

/**
 * The inlining constraints of field instructions (JumpInstruction2.createCondition).
 */
public final class AccessResolution {
    /**
     * No instances: the class only holds the nested types.
     */
    private AccessResolution() {
    }

    /** What a field instruction allows of inlining its method into another class. */
    public interface AccessResult {
    }

    /** The constraint that reading or writing the field puts on inlining the method. */
    public interface MethodResolver {
        AccessResult resolveBinary(Descriptor2 field, Context2 method);

        AccessResult resolveTernary(Descriptor2 field, Context2 method);

        AccessResult resolveComplex(Descriptor2 field, Context2 method);

        AccessResult resolveLabeled(Descriptor2 field, Context2 method);
    }
}
