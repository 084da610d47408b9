/*
 * Builds small class models and runs TypeCollector over them on one thread and on four, checking
 * that both runs give the same collected types, method results and dependency graph. Classes with
 * no methods are given an int field and end up among the collected types, while classes with
 * methods have those methods scheduled as contexts. A class reached only through the ArtifactCache
 * loader is collected too. Further tests check that a loader failure on a worker comes out of
 * execute, and the order in which an ActionBuffer flush hands on its entries.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Link;
import analysis.resolve.Tag;
import analysis.resolve.TagList;

public class RoundResolutionTest {
    private final Descriptor factory = new Descriptor();

    /**
     * Each method string starts with a marker, '-' for private, '*' for static and anything else
     * for public, and the rest is the name of a no-argument void method; so "-helper" gives a
     * private helper()V.
     */
    private ElementInfo define(ClassContext<Object> app, String name, Tag superType, String... methods) {
        Tag type = factory.createTag("Lapp/" + name + ";");
        List<Element> direct = new ArrayList<>(), virtual = new ArrayList<>();
        for (String m : methods) {
            int flags = m.charAt(0) == '-' ? Modifier.PRIVATE : m.charAt(0) == '*' ? Modifier.STATIC : Modifier.PUBLIC;
            Element method = new Element(factory.createKey(type, factory.createNamespace(factory.voidTag),
                    m.substring(1)), flags);
            (method.isDirect() ? direct : virtual).add(method);
        }
        // A class with no methods is given one public int field named value instead; a class with
        // methods has no fields.
        Link[] fields = methods.length > 0 ? Link.EMPTY
                : new Link[]{new Link(factory.createField(type, factory.intTag, "value"), Modifier.PUBLIC)};
        ElementInfo info = new ElementInfo(type, new AccessFlags(Modifier.PUBLIC), superType, TagList.EMPTY,
                fields, direct.toArray(Element.EMPTY), virtual.toArray(Element.EMPTY));
        app.addFrame(info);
        return info;
    }

    /**
     * Holds one collector run's outputs: the graph and store given to TypeCollector and the
     * Results it returns.
     */
    private static final class Run {
        final ClassContext<Object> app;
        final DependencyGraph graph = new DependencyGraph();
        final ResultStore store = new ResultStore();
        Results results;

        Run(ClassContext<Object> app) {
            this.app = app;
        }

        /**
         * Keys come out in the order of results.contexts, so comparing these lists also compares
         * order.
         */
        List<String> resultKeys() {
            List<String> keys = new ArrayList<>();
            results.contexts.forEach(c -> keys.add(c.getKey().toString()));
            return keys;
        }
    }

    /** Base, its subclasses A, B and E (one per round), C with fields only, and D found by the loader. */
    private Run resolve(ExecutorService executor) {
        ClassContext<Object> app = new ClassContext<>(factory);
        ElementInfo base = define(app, "Base", factory.objectTag, "+run");
        ElementInfo a = define(app, "A", base.type, "*make", "+run");
        ElementInfo b = define(app, "B", base.type, "+run", "-helper");
        ElementInfo c = define(app, "C", factory.objectTag);
        ElementInfo d = define(app, "D", factory.objectTag);
        ElementInfo e = define(app, "E", base.type);
        // D is left out of the pending list; it reaches the collector only through the cache's
        // loader below.
        for (ElementInfo pending : List.of(base, a, b, c, e)) {
            app.getPending().add(pending);
        }
        Run run = new Run(app);
        ArtifactCache cache = new ArtifactCache(listener -> listener.accept(d));
        run.results = new TypeCollector(app, cache, run.graph, run.store).execute(executor);
        // Shut down after execute returns, so each call of resolve uses up the executor it was
        // given.
        executor.shutdown();
        return run;
    }

    private static Set<String> names(Iterable<?> items) {
        Set<String> names = new TreeSet<>();
        items.forEach(item -> names.add(item.toString()));
        return names;
    }

    /** The job: field-only classes give their types, the rest are scheduled; threads change nothing. */
    @Test
    public void parallelRoundsCollectWhatOneThreadDoes() {
        Run one = resolve(Executors.newSingleThreadExecutor());
        Run many = resolve(Executors.newFixedThreadPool(4));

        // C and E were defined without methods and D came from the loader; Base, A and B have
        // methods and are missing here.
        assertEquals(Set.of("Lapp/C;", "Lapp/D;", "Lapp/E;"), names(one.app.collectedTypes()));
        // Every method of Base, A and B becomes a context, private and static ones included, in
        // this order.
        assertEquals(List.of("Lapp/A;->make()V", "Lapp/A;->run()V", "Lapp/Base;->run()V",
                "Lapp/B;->helper()V", "Lapp/B;->run()V"), one.resultKeys());
        assertEquals(Set.of("Lapp/A;", "Lapp/B;"), names(one.graph.getReferenced()));
        // Every reached node is also connected, and the other way round.
        assertEquals(names(one.graph.getReached()), names(one.graph.getConnected()));
        for (Context2 context : one.results.contexts) {
            assertFalse(context.element.isPending());
        }

        // The four-thread run must match the single-thread one in every collected set and in the
        // order of its results.
        assertEquals(names(one.app.collectedTypes()), names(many.app.collectedTypes()));
        assertEquals(one.resultKeys(), many.resultKeys());
        assertEquals(names(one.graph.getReached()), names(many.graph.getReached()));
        assertEquals(names(one.graph.getReferenced()), names(many.graph.getReferenced()));
    }

    /** A failure on a worker thread reaches the caller of execute. */
    @Test
    public void failureOnAWorkerReachesTheCaller() {
        ClassContext<Object> app = new ClassContext<>(factory);
        ArtifactCache failing = new ArtifactCache(listener -> {
            // Thrown by the loader on a worker thread; the test expects the same exception type
            // and message to come out of execute.
            throw new IllegalStateException("loader failed");
        });
        ExecutorService executor = Executors.newFixedThreadPool(2);
        try {
            IllegalStateException e = org.junit.Assert.assertThrows(IllegalStateException.class,
                    () -> new TypeCollector(app, failing, new DependencyGraph(), new ResultStore()).execute(executor));
            assertEquals("loader failed", e.getMessage());
        } finally {
            executor.shutdown();
        }
    }

    /** A flush hands on keyed pending work, then final entries in method order, then deferred work. */
    @Test
    public void flushOrder() {
        ClassContext<Object> app = new ClassContext<>(factory);
        // The methods are declared b, a, c, so declaration order and name order differ.
        ElementInfo type = define(app, "T", factory.objectTag, "+b", "+a", "+c");
        List<Context2> methods = type.getContexts();
        List<String> applied = new ArrayList<>();
        ActionBuffer buffer = BufferFactory.create(new DependencyGraph());
        buffer.deferPending(new Pending() {
            @Override
            public void prepare() {
                applied.add("prepared");
            }

            @Override
            public Outputs outputs() {
                return Outputs.of(methods.get(2));
            }
        }, methods.get(2));
        buffer.deferFinal(FinalEntry.recording(methods.get(0)), methods.get(0));
        buffer.deferFinal(FinalEntry.recording(methods.get(1)), methods.get(1));
        // One side serves as both source and target of the entry; its key is k, and it is its own
        // annotations.
        PendingEntry.Side side = new PendingEntry.Side() {
            @Override
            public Object key() {
                return "k";
            }

            @Override
            public PendingEntry.Side annotations() {
                return this;
            }

            @Override
            public void apply(Object key, ClassContext context) {
                applied.add("apply " + key);
            }
        };
        buffer.putPending(new PendingEntry() {
            @Override
            public PendingEntry.Side source() {
                return side;
            }

            @Override
            public PendingEntry.Side target() {
                return side;
            }

            @Override
            public Object key() {
                return "entry";
            }
        });
        ResultCollector results = new ResultCollector();
        // Expected: first the pending entry's side, then the final contexts get(1) before get(0)
        // although they were deferred the other way round, then get(2), the output of the deferred
        // pending work.
        List out = buffer.flushAll(app, results);

        assertEquals(List.of(side, methods.get(1), methods.get(0), methods.get(2)), out);
        // The side is applied with its own key and then with the entry's key, both before the
        // pending work is prepared.
        assertEquals(List.of("apply k", "apply entry", "prepared"), applied);
        assertEquals("[Lapp/T;->a()V, Lapp/T;->b()V]", results.results().toString());
        // A second flush returns nothing, so the first one drained the buffer.
        assertEquals(List.of(), buffer.flushAll(app, new ResultCollector()));
    }
}
