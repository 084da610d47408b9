/*
 * Collects pending classes from any thread. Both methods lock the instance, and getItems hands out
 * a fresh copy, so later adds never show up in a list already returned.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes waiting to be resolved, in the order they were added.
 */
public final class PendingItems {
    private final List<ElementInfo> items = new ArrayList<>();

    public synchronized void add(ElementInfo item) {
        items.add(item);
    }

    public synchronized List<ElementInfo> getItems() {
        return new ArrayList<>(items);
    }
}
