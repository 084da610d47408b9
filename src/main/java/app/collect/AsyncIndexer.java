/*
 * Collects elements per key from tasks handed in through accept or addTask, skipping keys already
 * seen. When submitAll runs, each collected list is sorted by offset and stored on its key's
 * header, using the given executor.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;
import analysis.resolve.LabeledNode;

public final class AsyncIndexer implements BiConsumer {

    // keys already seen, so each task is added only once
    public final Set pending = Sets.newSet();

    // elements collected for each key
    public final ConcurrentHashMap<ElementInfo, List> indexes = new ConcurrentHashMap<>();

    public final synchronized void addTask(LabeledNode key, Supplier taskFactory) {

        // A key already seen returns here before the factory is called, so the factory runs at
        // most once per key.
        if (!pending.add(key))
            return;

        Context2 ctx;
        ctx = (Context2) taskFactory.get();

        List elements;
        elements = indexes.computeIfAbsent(ctx.key(), AsyncIndexer::newList);

        // The list's own lock is held while checking and adding, in addition to the lock this
        // synchronized method holds.
        synchronized (elements) {

            assert !elements.contains(ctx.element());
            assert ctx.key().lookup(ctx.slot()) == null;

            elements.add(ctx.element());
        }
    }

    public static List newList(ElementInfo h) {
        return new ArrayList();
    }

    @Override
    public final void accept(Object a, Object b) {
        addTask((LabeledNode) a, (Supplier) b);
    }

    /**
     * Sorts the list in place by ascending offset, then hands that same list to the key's header.
     */
    public static void sortAndSave(ElementInfo key, List val) {
        Comparator c;
        c = Comparator.comparing(OffsetKey::offset);
        val.sort(c);
        key.header().setItems(val);
    }

    public final void submitAll(ExecutorService service) {
        var hds = indexes;
        Faults.Concurrency.runAll(hds, AsyncIndexer::sortAndSave, service);
    }
}
