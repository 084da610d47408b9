/*
 * A mutable marker: register sets registered to true, and nothing here resets it.
 */
package app.graph;

/** A node of the class graph that a member visitor yields (ClassGraphWriter registers each). */
public class GraphNode {
    public boolean registered;

    public void register() {
        registered = true;
    }
}
