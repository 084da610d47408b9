/*
 * Holds the switches of the whole-program passes. The top level has the condition-translation and
 * peephole switches and one Settings object. The nested Options, obtained from defaults, carries
 * the class-merging, metadata, caching and propagation settings.
 */
package app.collect;

/**
 * Option flags of the whole-program analyses.
 */
public final class Flags {
    public Flags() {
    }

    /** The condition translation of method bodies is off (ConditionTranslator). */
    public boolean disabled;
    /** The settings the dependency tracking runs under (DependencyTracker2). */
    public final analysis.resolve.ProgramOptions.Settings config = new analysis.resolve.ProgramOptions.Settings();

    public analysis.resolve.ProgramOptions.Settings getConfig() {
        return config;
    }

    /** The options as they are unless a run sets them. */
    public static Options defaults() {
        // Each call returns a fresh Options, so changes to one instance never reach another. By
        // default excludesSynthetic and keepsMetadata are true, every other flag is false and the
        // collections are empty.
        return new Options();
    }

    /** Which synthetic classes class merging takes. */
    public static final class Options {
        /**
         * isEnabled reads relaxFieldTypes, while enabled reads keepsMetadata.
         */
        private boolean excludesSynthetic = true;
        private boolean requiresSynthetic;
        private boolean relaxFieldTypes;
        /** Reports more as passes run, such as the registers the allocator gives. */
        public boolean verbose;

        /** False when synthetic classes stay out of merging. */
        public boolean excludesSynthetic() {
            return excludesSynthetic;
        }

        /** True when only synthetic classes are merged. */
        public boolean requiresSynthetic() {
            return requiresSynthetic;
        }

        /** True when fields of any class type count alike, as Object, when classes are grouped by them. */
        public boolean isEnabled() {
            return relaxFieldTypes;
        }

        public void setRelaxFieldTypes(boolean relax) {
            relaxFieldTypes = relax;
        }

        /**
         * Sets both synthetic flags together, so a caller states the whole choice at once.
         */
        public void setSynthetic(boolean excludes, boolean requires) {
            excludesSynthetic = excludes;
            requiresSynthetic = requires;
        }

        /** Kotlin metadata is kept for the classes that the rules keep (FlowAnalyzer). */
        public boolean keepsMetadata = true;

        public boolean enabled() {
            return keepsMetadata;
        }

        /** True when the passes keep what they find of each method's code (CacheFactory). */
        public boolean value;

        // What the propagation of callbacks reads (Propagator): whether it looks at private and
        // transient members, the items the configuration names and the types it lists.
        public boolean privateFlag, transientFlag;
        /**
         * These are final concurrent collections, so callers fill them in place, and readers see
         * them through items() and isListed.
         */
        public final java.util.Map<Object, Object> items = new java.util.concurrent.ConcurrentHashMap<>();
        public final java.util.Set<Object> listed = java.util.concurrent.ConcurrentHashMap.newKeySet();

        public boolean isPrivate() {
            return privateFlag;
        }

        public boolean isTransient() {
            return transientFlag;
        }

        public java.util.Map<Object, Object> items() {
            return items;
        }

        public boolean isListed(Object type) {
            return listed.contains(type);
        }
    }


    public boolean isEnabled() {
        // Inverts disabled, so a new Flags reports enabled until disabled is set.
        return !disabled;
    }

    /** The register allocation pass improves its colouring (Peephole). */
    public boolean peephole;

    public boolean isPeephole() {
        return peephole;
    }
}
