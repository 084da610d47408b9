package app.collect;

import analysis.resolve.Tag;

import app.parser.Registry;

/**
 * Looks types up by name.
 */
public final class Types {
    private Types() {
    }

    /** The type that the registry has under the Java name. */
    public static Tag resolveType(String name, Registry registry) {
        return registry.lookup(name);
    }
}
