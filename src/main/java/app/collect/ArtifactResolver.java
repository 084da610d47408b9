/*
 * Resolves a loader's pending elements in rounds and collects the results. resolveAll first adds
 * any items reported by a Runner's Listener to the pending ones and prepares the cache. Each round
 * takes at most one element per key, adds those elements to the graph and runs onResult on each in
 * parallel. It then flushes the shared ActionBuffer into contexts and resolves and connects each
 * of them in parallel. Elements held back by a key clash form the next round. execute runs
 * resolveAll, then the subclass's finish, then returns what the collector gathered.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;

public abstract class ArtifactResolver {
   private static final boolean assertionsDisabled;
   public final ClassContext loader;
   public final ArtifactCache cache;
   public final DependencyGraph graph;
   public final ResultStore store;

   static {
      assertionsDisabled = true;
   }

    public ArtifactResolver(ClassContext loader, ArtifactCache cache, DependencyGraph graph, ResultStore store) {
        this.loader = loader;
        this.cache = cache;
        this.graph = graph;
        this.store = store;
   }

    public final void resolveAll(ResultCollector collector, ExecutorService executor) {
        Collection pending = loader.getPending().getItems();
        Listener listener = new Listener();
        Runner.forLoader(cache.loader).run(executor, listener);

        // The pending collection is rebuilt only when the listener reported something; otherwise
        // the loader's collection is used as it is.
        if (!listener.getItems().isEmpty()) {
            pending = Buffer2.builder().addAll(pending).addAll(listener.getItems()).build();
        }

        cache.prepare(executor);

        // The loop always ends: in any round the first element is consumed, because the key set
        // starts empty, so each deferred collection is smaller than the pending one before it.
        while (!pending.isEmpty()) {
            Set keys = Sets.newSet();
            Collection deferred = new ArrayList(pending.size() / 2);
            Collection consumed = new ArrayList(pending.size());
            Iterator iterator = pending.iterator();

            // elements whose key was already taken in this round wait for the next one
            while (iterator.hasNext()) {
                ElementInfo element = (ElementInfo) iterator.next();
                // Unkeyed elements are always consumed. Example: keys A, A, B give two consumed
                // elements (A, B); the second A is deferred to the next round.
                if (!element.isKeyed() || keys.add(element.getKeyValue())) {
                    consumed.add(element);
                    graph.addNode(element);
                } else {
                    deferred.add(element);
                }
            }

            // One buffer is shared by both parallel passes of the round: onResult and scheduleNode
            // fill it, flushAll drains it into contexts, and resolveNode connects into it.
            ActionBuffer buffer = BufferFactory.create(graph);
            graph.reset();
            // Each parallel pass sits between graph.reset and graph.commit, so the nodes added
            // above are committed before the contexts are produced.
            Faults.Concurrency.runAll(
                    consumed,
                    (ThrowingConsumer<ElementInfo, Throwable>) item -> handleResult(buffer, item),
                    executor
            );
            graph.commit();

            // consumed is reused here to hold the Context2 items returned by flushAll, which the
            // second pass resolves.
            consumed = buffer.flushAll(loader, collector);
            if (!consumed.isEmpty()) {
                graph.reset();
                Faults.Concurrency.runAll(
                        consumed,
                        (ThrowingConsumer<Context2, Throwable>) context -> resolveNode(buffer, context),
                        executor
                );
                graph.commit();
                if (!assertionsDisabled) {
                    buffer.assertEmpty();
                }
            }

            pending = deferred;
        }
    }

    public abstract void onResult(ActionBuffer buffer, ElementInfo element);

    /**
     * Hands the element to the cache together with this resolver's graph and store; a subclass's
     * onResult can call it with the round's buffer.
     */
    public final void scheduleNode(ActionBuffer buffer, ElementInfo element) {
        cache.schedule(element, buffer, graph, store);
    }

    public abstract void finish();

    /**
     * finish runs only after every round of resolveAll has completed.
     */
    public final Results execute(ExecutorService executor) {
        ResultCollector collector = new ResultCollector();
        resolveAll(collector, executor);
        finish();
        return collector.results();
   }

    private void handleResult(ActionBuffer buffer, ElementInfo element) {
        onResult(buffer, element);
    }

    /**
     * Only elements still pending are resolved, so an element already resolved is not resolved
     * again before its context is connected.
     */
    private void resolveNode(ActionBuffer buffer, Context2 context) {
        Element element = context.getElement();
        if (element.isPending()) {
            element.resolve();
        }

        graph.connect(context, buffer);
    }
}
