/*
 * A kind of synthesized item whose path is split at "/" into items, with flags and hashing
 * supplied by subclasses.
 */
package app.binding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.collect.Sink;

/**
 * A kind of synthesized item whose classes are named by a path: the path's segments are its
 * items, and a kind without items is global (its classes are not named after a context).
 */
public abstract class SymbolBase extends SymbolTable.SymbolKey {
    /**
     * Final and set once by the constructor; nothing here reads it.
     */
    public final boolean mayOverride;
    private final List<String> items;

    public SymbolBase(int index, String path, boolean mayOverride) {
        super(index, path);
        this.mayOverride = mayOverride;
        List<String> segments = new ArrayList<>();
        // Empty segments are dropped, so "/a//b/" gives [a, b], and an empty path gives no items.
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        // Read-only, so callers of getItems cannot change the kind's segments.
        this.items = Collections.unmodifiableList(segments);
    }

    public final List<String> getItems() {
        return items;
    }

    public abstract boolean isGlobal();

    public abstract boolean isShared();

    /** Whether the kind's items carry data of their own. */
    public abstract boolean data();

    /** Writes what identifies the kind, for hashing. */
    public abstract void writeTo(Sink sink);
}
