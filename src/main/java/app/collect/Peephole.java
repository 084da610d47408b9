/*
 * Holds a single pass that moves values onto the registers of phi-linked values. It reads the
 * interference graph from the source and updates the colouring's register map.
 */
package app.collect;

/** Improves a colouring where the interference graph allows. */
public final class Peephole {
    private Peephole() {
    }

    /**
     * Moves each value onto the register of a value that a phi links to it, where no value it
     * interferes with holds that register, so that leaving SSA needs no copy between the two.
     */
    public static void optimize(InterferenceSource source, FlowGraph body, GraphColoring.Coloring assigner) {
        InterferenceGraph graph = source.getInterference();
        // Values are visited in the order of the graph's edge map, so a move made for one value
        // can change which registers later values find free.
        for (Block value : graph.edges.keySet()) {
            for (Block linked : graph.links(value)) {
                Integer register = assigner.registers.get(linked);
                // A linked value that has no register, or that already shares this value's
                // register, is passed over.
                if (register != null && !register.equals(assigner.registers.get(value)) && assigner.isFree(value, register)) {
                    assigner.assign(value, register);
                    // A value moves at most once, to the first linked register that is free for
                    // it.
                    break;
                }
            }
        }
    }
}
