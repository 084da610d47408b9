/*
 * Collects resolution results in four sets. Nodes are added at once, while reached, connected and
 * referenced items are queued per phase by handle, emit, emitRef and connect, and commit moves
 * them into their sets. Each queued use pairs the target set with the item, so commit can drain
 * one queue into three different sets. A phase is reset, then any number of uses, then commit; a
 * reset before commit throws the queued uses away.
 */
package app.collect;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentLinkedQueue;

import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;
import analysis.resolve.Key;
import analysis.resolve.Tag;

/**
 * What round-based resolution finds: the classes taken, the methods reached and connected, and
 * the classes referred to. Uses that arrive from several threads during a phase are kept apart
 * and join the graph only when the phase is committed.
 */
public class DependencyGraph implements SinkStage {
    private final Set<ElementInfo> nodes = new LinkedHashSet<>();
    /**
     * These TreeSets keep keys in natural order and merge duplicates by compareTo. Only commit
     * writes to them, so concurrent uses touch nothing but the queue.
     */
    private final Set<Key> reached = new TreeSet<>();
    private final Set<Key> connected = new TreeSet<>();
    private final Set<Tag> referenced = new TreeSet<>();
    private Queue<Object[]> phase = new ConcurrentLinkedQueue<>();

    public void addNode(ElementInfo node) {
        nodes.add(node);
    }

    /** Starts a phase; uses of a phase that was not committed are dropped. */
    public void reset() {
        phase = new ConcurrentLinkedQueue<>();
    }

    /** The uses of the phase join the graph. */
    public void commit() {
        // poll returns null once the queue is empty, which ends the loop.
        for (Object[] use; (use = phase.poll()) != null;) {
            ((Set) use[0]).add(use[1]);
        }
    }

    /** A direct use: the method is reached at once and its class is referred to. */
    @Override
    public void handle(Context2 context, ActionBuffer buffer) {
        emit(context);
        buffer.visitElement(context.info());
    }

    @Override
    public void emit(Context2 context) {
        phase.add(new Object[]{reached, context.getKey()});
    }

    @Override
    public void emitRef(ElementRef ref) {
        phase.add(new Object[]{referenced, ref.type});
    }

    /** The method is resolved and takes its place in the graph. */
    public void connect(Context2 context, ActionBuffer buffer) {
        phase.add(new Object[]{connected, context.getKey()});
    }

    public Set<ElementInfo> getNodes() {
        return Collections.unmodifiableSet(nodes);
    }

    public Set<Key> getReached() {
        return Collections.unmodifiableSet(reached);
    }

    public Set<Key> getConnected() {
        return Collections.unmodifiableSet(connected);
    }

    public Set<Tag> getReferenced() {
        return Collections.unmodifiableSet(referenced);
    }
}
