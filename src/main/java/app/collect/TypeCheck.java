/*
 * Groups the result and query types for inlining constraints; the private constructor keeps it a
 * holder that is never instantiated.
 */
package app.collect;

import analysis.resolve.Context2;
import analysis.resolve.Tag;

/**
 * The inlining constraint of an instanceof (TypedValueNode.check) and of record field values
 * (CompositeNode2.check).
 */
public final class TypeCheck {
    private TypeCheck() {
    }

    /** What an instruction allows of inlining its method: NONE puts no constraint on it. */
    public enum Outcome {
        NONE
    }

    /** The constraints that an instruction is asked under: what a use of the type allows in the method. */
    public interface Scope {
        /**
         * Answers which outcome applies for a type within the given method.
         */
        Outcome resolve(Tag type, Context2 method);
    }
}
