/*
 * Only builds AdjacencyList instances with an initial capacity; the private constructor keeps the
 * class from being instantiated.
 */
package factory;

import app.labels.AdjacencyList;

/** Makes the neighbour lists of graph.Graph. */
public final class AdjacencyListFactory {
    private AdjacencyListFactory() {
    }

    /** An empty list with room for the given number of neighbours. */
    public static AdjacencyList create(int capacity) {
        return new AdjacencyList(capacity);
    }
}
