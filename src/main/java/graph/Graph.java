/*
 * Stores an undirected graph as one adjacency list per node index. addEdge first grows the node
 * set to cover both endpoints, then records the edge in both lists, while visitNeighbors hands a
 * node's list to a visitor only when the index is in range.
 */
package graph;

import java.util.ArrayList;

import factory.AdjacencyListFactory;

import app.labels.AdjacencyList;

public class Graph {
  public final ArrayList<AdjacencyList> adjacency;

  public Graph(int nodes) {
    adjacency = new ArrayList<>(nodes);
    for (int i = 0; i < nodes; i++) {
      adjacency.add(AdjacencyListFactory.create(nodes));
    }
  }

  public void visitNeighbors(int node, AdjacencyList visitor) {
    if (node < adjacency.size()) {
      visitor.accept(adjacency.get(node));
    }
  }

  public void addEdge(int from, int to) {
    // Growing to the larger index plus one makes both indices valid, e.g. addEdge(2, 5) on three
    // nodes appends nodes 3, 4 and 5.
    ensureNodes(Math.max(from, to) + 1);
    adjacency.get(from).add(to);
    // The mirrored add makes the edge undirected; a self-loop (from == to) adds the node to its
    // own list twice.
    adjacency.get(to).add(from);
  }

  // Appends empty adjacency lists until the graph holds at least count nodes.
  public final void ensureNodes(int count) {
    final int size = adjacency.size();
    adjacency.ensureCapacity(count);
    for (int i = size; i < count; i++) {
      adjacency.add(AdjacencyListFactory.create(count));
    }
  }
}
