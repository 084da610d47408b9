/*
 * Groups the hook run on a body's listener with a record of which methods were marked under which
 * transformer; one Recorder may be shared across threads, since its set is concurrent.
 */
package app.collect;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import analysis.resolve.Context2;
import analysis.resolve.NodeTransformer;

/** What runs once a body's values are found to keep to their classes (HandleFlowAnalyzer). */
public final class Visits {
    private Visits() {
    }

    /** Sees the listener of a body. */
    public interface Visitor {
        void visit(Listener listener);
    }

    /** Which methods, under which rewriting, have a value that keeps. */
    public static final class Recorder {
        /**
         * Each key is a two-element list, so a pair matches by equals on both parts, in order.
         */
        private final Set<java.util.List<Object>> marked = ConcurrentHashMap.newKeySet();

        public void mark(NodeTransformer transformer, Context2 method) {
            marked.add(java.util.Arrays.asList(transformer, method));
        }

        public boolean isMarked(NodeTransformer transformer, Context2 method) {
            return marked.contains(java.util.Arrays.asList(transformer, method));
        }
    }
}
