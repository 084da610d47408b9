/*
 * Checks that Graph stores each edge on both endpoints and widens its adjacency to the highest
 * node named.
 */
package graph;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.labels.AdjacencyList;

/** Graph keeps each edge in both adjacency lists and grows to take new nodes. */
public class GraphTest {
    @Test
    public void keepsUndirectedAdjacency() {
        Graph graph = new Graph(2);
        graph.addEdge(0, 1);
        graph.addEdge(2, 5);
        graph.addEdge(1, 5);
        // The edge to node 5 grows adjacency from 2 lists to 6, covering nodes 0 to 5.
        assertEquals(6, graph.adjacency.size());

        AdjacencyList neighbours = new AdjacencyList(0);
        graph.visitNeighbors(5, neighbours);
        assertEquals(2, neighbours.size());
        // Neighbours arrive in the order the edges were added: 2 first, then 1.
        assertEquals(2, neighbours.get(0));
        assertEquals(1, neighbours.get(1));
        // Node 9 is past the end, so visiting it adds nothing to the reused list and does not
        // throw.
        graph.visitNeighbors(9, neighbours);
        assertEquals(2, neighbours.size());
    }
}
