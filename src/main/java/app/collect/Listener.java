/*
 * Guards one list with the instance lock. accept and onElement append, and getItems hands out a
 * snapshot copy so callers can iterate while others keep adding.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/** Collects what it is told of, from any thread, in the order it arrives. */
public class Listener {
    private final List<Object> items = new ArrayList<>();

    public synchronized void accept(Object item) {
        items.add(item);
    }

    public synchronized List<Object> getItems() {
        return new ArrayList<>(items);
    }


    public void onElement(analysis.resolve.ElementInfo element) {
        accept(element);
    }
}
