/*
 * Bundles the inputs a type substitutor is created from: whether the substituted types are
 * primitive, an option flag wrapped in Options, and the tag-to-tag mapping. All fields are final
 * and set once. The mapping is stored as given, so later changes made through the caller's map
 * show through.
 */
package app.collect;

import java.util.Map;

import analysis.resolve.Tag;

/**
 * What TypeSubstitutor.create makes a substitutor for: whether the types to substitute are
 * primitive ones, the options that may switch substitution off, and the mapping of types.
 * Flags, the name the substitutor once read, holds the option classes of the analyses.
 */
public final class SubstitutionContext {
    public final boolean primitive;
    public final Options options;
    public final Map<Tag, Tag> mapping;

    public SubstitutionContext(boolean primitive, boolean optionEnabled, Map<Tag, Tag> mapping) {
        this.primitive = primitive;
        // The constructor wraps the plain boolean in a fresh Options each time, so two contexts
        // never share an Options instance.
        this.options = new Options(optionEnabled);
        this.mapping = mapping;
    }

    public boolean isPrimitive() {
        return primitive;
    }

    public Map<Tag, Tag> getMapping() {
        return mapping;
    }

    /** The option that, when enabled, keeps every type as it is. */
    public static final class Options {
        public final boolean enabled;

        public Options(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
