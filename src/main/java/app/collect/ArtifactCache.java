/*
 * Feeds the methods of classes into an ActionBuffer for resolution and records them in a
 * ResultStore. Method lists are cached per class in a concurrent map, so schedule may run on
 * several threads and each class's contexts are fetched once per run. prepare empties the cache
 * before a new run.
 */
package app.collect;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;

/**
 * Schedules the methods of a class for round-based resolution, keeping the methods of each class
 * once found; its loader, when there is one, finds more classes to resolve.
 */
public class ArtifactCache {
    public final Consumer<Listener> loader;
    private final Map<ElementInfo, List<Context2>> contexts = new ConcurrentHashMap<>();

    public ArtifactCache(Consumer<Listener> loader) {
        this.loader = loader;
    }

    /** Forgets what an earlier run found. */
    public void prepare(ExecutorService executor) {
        contexts.clear();
    }

    /**
     * Reports each method of the class to the buffer, a direct one to be followed now and a
     * virtual one as reached, leaves a final entry that records it, and stores them.
     */
    public void schedule(ElementInfo element, ActionBuffer buffer, DependencyGraph graph, ResultStore store) {
        // getContexts is called only the first time a class is scheduled after prepare; later
        // calls reuse the same list.
        List<Context2> methods = contexts.computeIfAbsent(element, ElementInfo::getContexts);
        for (Context2 context : methods) {
            if (context.element.isDirect()) {
                buffer.visitStatic(context);
            } else {
                buffer.visitClass(context);
            }
            // Every method, direct or virtual, also gets a deferred final entry that records its
            // context.
            buffer.deferFinal(FinalEntry.recording(context), context);
        }
        // The store is given the same list object that the cache holds.
        store.put(element, methods);
    }
}
