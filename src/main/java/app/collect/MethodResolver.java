/*
 * Only holds the nested AccessResult and Request types; the private constructor keeps the class
 * from being instantiated.
 */
package app.collect;

/**
 * The inlining constraint of a return (DefaultInlinePolicy.resolveAbstract).
 */
public final class MethodResolver {
    private MethodResolver() {
    }

    /** What an instruction allows of inlining its method; a return of nothing is REJECTED. */
    public enum AccessResult {
        REJECTED,
        /** The code may go where it is asked to (DontInlinePolicy). */
        ACCEPTED
    }

    /** The constraints that an instruction is asked under. */
    public interface Request {
    }
}
