/*
 * Base for graph builders: generate calls the subclass's createGraph and then sets generated. The
 * repeat-call check is disabled by the constant assertionsOff, so a second call builds again.
 * covers holds only when both the target and the value are in covered.
 */
package app.collect;

import analysis.resolve.ColumnRef;

public abstract class GraphGenerator {

    public final ColumnRef generate() {
        if (!assertionsOff) {
            if (generated) {
                throw new AssertionError();
            }
        }
        ColumnRef g = createGraph();
        generated = true;
        return g;
    }

    public abstract ColumnRef createGraph();

    public boolean generated = false;

    private static final boolean assertionsOff = true;

    /** The values and targets the graph covers (HandleFlowAnalyzer). */
    public final java.util.Set<Object> covered = new java.util.HashSet<>();

    public GraphGenerator scope() {
        return this;
    }

    public boolean covers(Object target, Block value) {
        return covered.contains(target) && covered.contains(value);
    }
}
