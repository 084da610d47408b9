/*
 * A callback for a forwarding source: visit performs the forwarded visit, and rootNode gives the
 * node that a flow analysis starts from.
 */
package app.collect;

/** What a forwarding source hands its visit on to. */
public interface Target {
    void visit();

    /** The node whose references a flow analysis walks for the forwarder (FlowAnalyzer). */
    analysis.resolve.Node rootNode();
}
