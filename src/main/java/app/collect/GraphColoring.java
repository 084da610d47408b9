/*
 * Assigns registers by greedy colouring of an interference graph. Coloring orders the graph's
 * values by interval start, then by number. Each value first tries the register of an already
 * coloured linked value, and otherwise takes the lowest free register. isFree checks that the
 * register span, one or two slots wide, overlaps no interfering value's span.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Register allocation by colouring the interference graph. */
public final class GraphColoring {
    private GraphColoring() {
    }

    /**
     * Gives each value of the graph, in the order its interval starts, the lowest register that no
     * value it interferes with holds (a wide value two in a row), or the register of a value a phi
     * links to it where that one is free.
     */
    public static final class Coloring extends Allocator {
        public final InterferenceGraph graph;
        public final FlowGraph body;

        public Coloring(InterferenceSource source, FlowGraph body) {
            this.graph = source.getInterference();
            this.body = body;
        }

        public void color() {
            // Clearing first lets color run again from scratch on the same allocator.
            registers.clear();
            List<Block> order = new ArrayList<>(graph.edges.keySet());
            // Ties on interval start fall back to the value number, so the order, and with it the
            // colouring, is deterministic.
            order.sort(Comparator.comparingInt((Block value) -> value.interval.start()).thenComparingInt(value -> value.number));
            for (Block value : order) {
                assign(value, pick(value));
            }
        }

        private int pick(Block value) {
            // Links are tried in the graph's order, and the first free register wins, so linked
            // values can share a register.
            for (Block linked : graph.links(value)) {
                Integer register = registers.get(linked);
                if (register != null && isFree(value, register)) {
                    return register;
                }
            }
            int register = 0;
            // Searches upward from register 0 until one is free for the value's whole width.
            while (!isFree(value, register)) {
                register++;
            }
            return register;
        }

        /** True when no value that interferes with this one holds the register (or the next, for a wide value). */
        public boolean isFree(Block value, int register) {
            for (Block other : graph.neighbours(value)) {
                Integer held = registers.get(other);
                // Tests the overlap of half-open ranges. For example, a wide value at 2 covers 2
                // and 3, so a neighbour at 3 conflicts but one at 4 does not.
                if (held != null && held < register + value.type.getWidth() && register < held + other.type.getWidth()) {
                    return false;
                }
            }
            return true;
        }
    }
}
