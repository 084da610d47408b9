/*
 * Stores node ids in a growable int array, with size counting the slots in use and capacity
 * doubling on demand.
 */
package app.labels;

import java.util.Arrays;

/** The neighbours of one node of a graph.Graph, in the order their edges were added. */
public final class AdjacencyList {
    public int[] nodes;
    public int size;

    public AdjacencyList(int capacity) {
        // Starts with at least one slot, because growth doubles the length and a zero-length array
        // would never grow.
        nodes = new int[Math.max(capacity, 1)];
    }

    public void add(int node) {
        if (size == nodes.length) {
            // Doubles a full array, so a capacity of 1 grows to 2, then 4, then 8.
            nodes = Arrays.copyOf(nodes, size * 2);
        }
        nodes[size++] = node;
    }

    /** Takes in the nodes of the other list, after its own. */
    public void accept(AdjacencyList other) {
        for (int i = 0; i < other.size; i++) {
            add(other.nodes[i]);
        }
    }

    public int size() {
        return size;
    }

    public int get(int index) {
        // Bounds the index by size rather than by the array length, so spare capacity beyond size
        // is never returned.
        if (index >= size) {
            throw new IndexOutOfBoundsException(index);
        }
        return nodes[index];
    }
}
