/*
 * Helpers for a flow analysis over Kotlin metadata. resolve collects a class's methods that carry
 * Kotlin info and wraps their keys in a node, and a Walker receives those keys when the node is
 * visited. Tracker gathers the names of classes whose metadata was dropped. isTracked and
 * findFrame answer questions against the ClassContext the analysis holds.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Node;
import analysis.resolve.Tag;
import app.graph.Graph;

/**
 * The parts of a flow analysis (FlowAnalyzer) over the Kotlin metadata of classes: the annotation
 * it follows (FlowTag), the node it reads from a class's annotation, the walker of a node's
 * references and the tracker of the classes whose metadata goes.
 */
public final class FlowUtil {
    private FlowUtil() {
    }

    /** The annotation that a flow analysis follows, by its type (key). */
    public static final class FlowTag {
        public final Tag key;

        public FlowTag(Tag key) {
            this.key = key;
        }
    }

    /** A class is tracked when the context collected its type. */
    public static boolean isTracked(ClassContext context, ElementInfo info) {
        return context.collectedTypes().contains(info.type);
    }

    /**
     * The metadata node of the class, read from its annotation: it references the methods that
     * carry Kotlin metadata, each of which the consumer is handed.
     */
    public static Node resolve(ElementInfo info, ClassContext context, Consumer<Element> consumer, Node annotation) {
        // The consumer runs right away, while resolve scans, once per method with Kotlin info;
        // only the keys are kept for later visits.
        List<Key> described = new ArrayList<>();
        for (Element method : info.elements()) {
            if (method.getKotlinInfo() != null) {
                consumer.accept(method);
                described.add(method.getKey());
            }
        }
        // The node is always active and takes its kind from annotation; each visit replays the
        // same keys in element order.
        return new Node() {
            @Override
            public Tag kind() {
                return annotation.kind();
            }

            @Override
            public boolean isActive() {
                return true;
            }

            @Override
            public void visit(Walker walker) {
                described.forEach(walker::reach);
            }
        };
    }

    /** Walks the references of a node from a class or a forwarder, recording the keys it reaches. */
    public static final class Walker {
        public final FlowAnalyzer analyzer;
        public final Object from;
        public final Graph graph;
        /**
         * A key reached twice is stored once, as Set.add ignores an equal element already present.
         */
        public final Set keys;

        public Walker(FlowAnalyzer analyzer, Object from, Graph graph, Set keys) {
            this.analyzer = analyzer;
            this.from = from;
            this.graph = graph;
            this.keys = keys;
        }

        public FlowTag tag() {
            return analyzer.context.flowTag();
        }

        /** The class with the descriptor, or null when the program has none. */
        public Frame findFrame(ColumnRef descriptor) {
            // The descriptor becomes a tag through the context's descriptor, and the frame is then
            // looked up by that tag.
            return analyzer.context.frameFor(analyzer.context.getDescriptor().createTag(descriptor));
        }

        public void reach(Key key) {
            keys.add(key);
        }
    }

    /** Records the binary names of the classes whose metadata was dropped. */
    public static final class Tracker {
        /**
         * A concurrent key set, so record can be called from several threads at once.
         */
        private final Set<String> recorded = ConcurrentHashMap.newKeySet();

        public static Tracker create() {
            return new Tracker();
        }

        public void record(String name) {
            recorded.add(name);
        }

        public Set<String> recorded() {
            // Returns the live set, not a copy, so later records show up in it.
            return recorded;
        }
    }
}
