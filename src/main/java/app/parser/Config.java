package app.parser;

import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor2;
import analysis.resolve.Key;
import analysis.resolve.Tag;

/**
 * The naming of the program after renaming: the name that each item has in the output.
 */
public abstract class Config {
    /** The descriptor of the type in the output, or null when the type is gone from it. */
    public abstract ColumnRef lookupTagName(Tag type);

    /** The name of the method in the output. */
    public ColumnRef lookupKeyName(Key key) {
        return key.name;
    }

    /** The name of the field in the output. */
    public ColumnRef lookupDescriptorName(Descriptor2 descriptor) {
        return descriptor.name;
    }

    /** Whether the naming gives the method a name (SetCollector, ReferenceTracker). */
    public boolean hasKey(Key key) {
        return lookupKeyName(key) != null;
    }

    // Whether what names types needs rewriting for this naming (BatchDispatcher).
    private boolean keepsNames;

    /** Whether this naming keeps every name, so that signatures need no rewriting for it. */
    public boolean supportsParallel() {
        return keepsNames;
    }

    /** Marks this naming as one that keeps every name. */
    public Config keepNames() {
        keepsNames = true;
        return this;
    }
}
