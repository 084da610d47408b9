/*
 * Static only: each create wraps the given graph in a new ActionBuffer.
 */
package app.collect;

/** Makes the buffer of a round, sending its uses to the graph. */
public final class BufferFactory {
    private BufferFactory() {
    }

    public static ActionBuffer create(DependencyGraph graph) {
        return new ActionBuffer(graph);
    }
}
