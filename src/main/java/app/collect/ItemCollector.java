/*
 * Keeps items by object identity, not by equals. visit puts the item in seen and appends it to
 * items only when seen did not hold it before, so the list keeps first-visit order with each
 * object once. Two equal but distinct objects are both kept. getItems gives a read-only view that
 * also shows later visits.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the items that an output section holds, each once, in the order they are first met.
 */
public class ItemCollector {
    private final Map<Object, Boolean> seen = new IdentityHashMap<>();
    private final List<Object> items = new ArrayList<>();

    /** Adds the item; false when it was already there. */
    public boolean visit(Object item) {
        if (seen.put(item, Boolean.TRUE) != null) {
            return false;
        }
        items.add(item);
        return true;
    }

    public List<Object> getItems() {
        return Collections.unmodifiableList(items);
    }

    /** Adds a name that an item refers to. */
    public boolean visitColumn(analysis.resolve.ColumnRef name) {
        return visit(name);
    }
}
