package app.collect;

/**
 * Option flags of the whole-program analyses.
 */
public final class Flags {
    private Flags() {
    }

    /** Which synthetic classes class merging takes. */
    public static final class Options {
        private boolean excludesSynthetic = true;
        private boolean requiresSynthetic;

        /** False when synthetic classes stay out of merging. */
        public boolean excludesSynthetic() {
            return excludesSynthetic;
        }

        /** True when only synthetic classes are merged. */
        public boolean requiresSynthetic() {
            return requiresSynthetic;
        }

        public void setSynthetic(boolean excludes, boolean requires) {
            excludesSynthetic = excludes;
            requiresSynthetic = requires;
        }
    }
}
