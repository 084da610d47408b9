/*
 * Declares a predicate over types, a provider of type matchers, and Mapper, a registry that files
 * each kept Frame under its type. Mapper is filled through keep and then read through find,
 * isReserved and locate, which resolves a method inside one kept frame. The public entries map is
 * a separate table that none of these methods read or write.
 */
package app.graph;

/**
 * The types that a run's options let through: a context made for a part of the program filters
 * the types its signatures name (Tag) with its parent's (BatchDispatcher).
 */
public interface Types<T> {
    boolean matches(T type);

    /** Hands out the matchers of types that a registry files types under. */
    interface Provider {
        boolean isEmpty();

        app.collect.Buffer2 sources();
    }

    /** The tally that a Bundle2 carries; no file reads one. */
    interface Tally {
    }

    /** The classes and members that the configuration keeps, as member checks read them (VisibilityChecker). */
    final class Mapper {
        public final java.util.Map<analysis.resolve.Key, analysis.resolve.Element> entries = new java.util.HashMap<>();
        /**
         * Holds one frame per type: a later keep for the same type replaces the earlier frame.
         */
        private final java.util.Map<analysis.resolve.Tag, analysis.resolve.Frame> classes = new java.util.HashMap<>();

        public void keep(analysis.resolve.Frame frame) {
            classes.put(frame.type, frame);
        }

        /**
         * Gives null when no frame was kept for the type.
         */
        public analysis.resolve.Frame find(analysis.resolve.Tag type) {
            return classes.get(type);
        }

        /** True when the configuration keeps the class, so that code must reach it as it is (MethodEmitter). */
        public boolean isReserved(analysis.resolve.Tag type) {
            return classes.containsKey(type);
        }

        /** The method as the class defines it. */
        public analysis.resolve.Resolution locate(analysis.resolve.Frame frame, analysis.resolve.Key method) {
            analysis.resolve.Element found = frame.find(method);
            // A method that the frame does not find yields the shared ZERO_OPTIONS result rather
            // than null. A found one is wrapped in a Finder that is given the same frame twice.
            return found == null ? analysis.resolve.Resolution.Empty.ZERO_OPTIONS : new analysis.resolve.Resolution.Finder(frame, frame, found);
        }
    }
}
