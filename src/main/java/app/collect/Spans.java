/*
 * Span holds a fixed description that toString returns. empty always gives the one shared span
 * described as "unknown", and Location keeps its path and uses the path's string form as the
 * description.
 */
package app.collect;

import java.nio.file.Path;

/** Where an input comes from, for diagnostics. */
public final class Spans {
    private Spans() {
    }

    /** The origin of an input: a file, an archive entry, or unknown. */
    public static class Span {
        private static final Span UNKNOWN = new Span("unknown");

        public final String description;

        public Span(String description) {
            this.description = description;
        }

        /** The origin of what comes from nowhere known. */
        public static Span empty() {
            return UNKNOWN;
        }

        @Override
        public String toString() {
            return description;
        }
    }

    /** The origin of a file on disk. */
    public static final class Location extends Span {
        public final Path path;

        public Location(Path path) {
            // The description is taken from the path before the field is set.
            super(path.toString());
            this.path = path;
        }
    }
}
