/*
 * Records, for each type, the type it was renamed to. A concurrent map is used so threads can add
 * and read mappings at the same time.
 */
package analysis.resolve;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/** The renamed type of each type that a program's renaming has mapped (app.parser.LabelVisitor). */
public final class Mappings {
    /**
     * ConcurrentHashMap throws NullPointerException for null keys or values, so neither a type nor
     * its renamed type may be null.
     */
    private final Map<Tag, Tag> renamed = new ConcurrentHashMap<>();

    public void put(Tag type, Tag renamedType) {
        // A second put for the same type replaces the earlier mapping.
        renamed.put(type, renamedType);
    }

    public boolean hasMapping(ClassContext program, Tag type) {
        return renamed.containsKey(type);
    }

    /** The renamed type, or null. */
    public Tag getMapping(ClassContext program, Tag type) {
        return renamed.get(type);
    }

    public void forEachKey(Consumer<Tag> action) {
        // Iterates the concurrent key set, which does not throw when mappings are added during the
        // iteration.
        renamed.keySet().forEach(action);
    }
}
