/*
 * Static-only holders with private constructors, so neither class can be instantiated.
 * Mapping.apply wraps the direct and virtual method arrays in a new Frame.Methods table.
 */
package analysis.resolve;

/**
 * Helpers for building class definitions.
 */
public final class ResolveUtils {
    private ResolveUtils() {
    }

    /** The method table of a class. */
    public static final class Mapping {
        private Mapping() {
        }

        /** The table of the direct methods (static, private, constructors) and the virtual ones. */
        public static Frame.Methods apply(Element[] direct, Element[] virtual) {
            return new Frame.Methods(direct, virtual);
        }
    }
}
