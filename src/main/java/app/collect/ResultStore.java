/*
 * Maps each class element to its list of scheduled method contexts in a ConcurrentHashMap, so put
 * and get may run on different threads.
 */
package app.collect;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;

/** The methods scheduled for each class, from any thread. */
public class ResultStore {
    private final Map<ElementInfo, List<Context2>> scheduled = new ConcurrentHashMap<>();

    public void put(ElementInfo element, List<Context2> contexts) {
        // A second put for the same element replaces the earlier list rather than merging it. A
        // null element or list throws NullPointerException from ConcurrentHashMap.
        scheduled.put(element, contexts);
    }

    /** The methods scheduled for the class, or null if it was not scheduled. */
    public List<Context2> get(ElementInfo element) {
        return scheduled.get(element);
    }
}
