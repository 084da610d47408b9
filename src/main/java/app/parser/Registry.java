/*
 * Maps names to Tags in a HashMap keyed by each Tag's getName. Registering a second type under the
 * same name replaces the first.
 */
package app.parser;

import java.util.HashMap;
import java.util.Map;

import analysis.resolve.Tag;

/**
 * The types of a program by their Java names ("a.b.C"), as a naming records them.
 */
public final class Registry {
    private final Map<String, Tag> types = new HashMap<>();

    public void register(Tag type) {
        types.put(type.getName(), type);
    }

    /** The type of the name; null when none is registered under it. */
    public Tag lookup(String name) {
        return types.get(name);
    }
}
