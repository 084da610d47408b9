/*
 * Wraps a method type as a Target, so it can travel wherever targets are carried.
 */
package analysis.resolve;

/** An encoded method type (HandleFlowAnalyzer). */
public final class ListTarget extends Target {
    public final Namespace namespace;

    public ListTarget(Namespace namespace) {
        this.namespace = namespace;
    }
}
