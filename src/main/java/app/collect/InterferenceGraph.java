/*
 * Records each value's interfering values and its phi-related values, plus the live intervals.
 * cleanUp prunes both maps to the values a body still defines. simplify turns a colouring's phis
 * into ordered register copies at the ends of predecessor blocks. Edges and links are always
 * stored in both directions.
 */
package app.collect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import analysis.spill.Interval;

/**
 * The values that need a register, each with the values live where it is (which may not share
 * its register), and the values that a phi joins (which should share one where they can).
 */
public final class InterferenceGraph {
    public final Map<Block, Set<Block>> edges = new LinkedHashMap<>();
    public final Map<Block, Set<Block>> links = new HashMap<>();
    /** The live intervals that the liveness gave, one per value that needs a register. */
    public final List<Interval> intervals = new ArrayList<>();

    public Set<Block> neighbours(Block value) {
        // Asking for a value's neighbours adds an empty entry for it, so every queried value
        // appears among the keys of edges.
        return edges.computeIfAbsent(value, v -> new LinkedHashSet<>());
    }

    public void addEdge(Block one, Block other) {
        neighbours(one).add(other);
        neighbours(other).add(one);
    }

    public void link(Block one, Block other) {
        links.computeIfAbsent(one, v -> new LinkedHashSet<>()).add(other);
        links.computeIfAbsent(other, v -> new LinkedHashSet<>()).add(one);
    }

    public Set<Block> links(Block value) {
        // Unlike neighbours, a value with no links gets a shared immutable empty set and is not
        // added.
        return links.getOrDefault(value, Set.of());
    }

    /** Forgets the values that the body no longer defines, such as the phis that simplify removed. */
    public static void cleanUp(InterferenceSource source, FlowGraph body) {
        InterferenceGraph graph = source.getInterference();
        Set<Block> defined = new LinkedHashSet<>(BodyTransforms.values(body));
        // Both the keys and every neighbour set are filtered, so no remaining edge or link points
        // to a dropped value.
        graph.edges.keySet().retainAll(defined);
        graph.edges.values().forEach(set -> set.retainAll(defined));
        graph.links.keySet().retainAll(defined);
        graph.links.values().forEach(set -> set.retainAll(defined));
    }

    /**
     * Leaves SSA: on each edge into a block with phis, copies each phi's operand into the phi's
     * register where they differ, before the predecessor's exit (normalize split the edges where
     * that would run on another path too), then drops the phis (those on the operand stack stay). The copies of one edge act at
     * once: a copy waits until no other reads its target, and a cycle goes through a register
     * above all that the colouring gave.
     */
    public static void simplify(FlowGraph body, GraphColoring.Coloring assigner) {
        int scratch = 0;
        for (Map.Entry<Block, Integer> entry : assigner.registers.entrySet()) {
            // A value at register 3 that is 2 wide ends at 5; scratch becomes the largest such
            // end, the first register past every assigned value.
            scratch = Math.max(scratch, entry.getValue() + entry.getKey().type.getWidth());
        }
        for (BasicBlock block : body.blocks) {
            for (int i = 0; i < block.predecessors.size() && !block.phis.isEmpty(); i++) {
                BasicBlock predecessor = block.predecessors.get(i);
                List<CopyInstruction> pending = new ArrayList<>();
                for (Cluster phi : block.phis) {
                    // Operand i belongs to predecessor i, so the phi operands must follow the
                    // order of the block's predecessors.
                    Block operand = phi.operands.get(i);
                    Integer target = assigner.registers.get(phi), source = assigner.registers.get(operand);
                    if (target != null && source != null && !target.equals(source)) {
                        pending.add(new CopyInstruction(target, source, operand));
                    }
                }
                List<CopyInstruction> ordered = new ArrayList<>();
                while (!pending.isEmpty()) {
                    CopyInstruction ready = null;
                    for (CopyInstruction copy : pending) {
                        // With copies r1<-r2 and r2<-r1, neither is ready, so r2 goes to scratch
                        // first and r1<-r2 becomes r1<-scratch. Then r2<-r1 runs, and r1<-scratch
                        // runs last.
                        if (pending.stream().noneMatch(other -> other != copy && other.reads(copy.register, copy.width()))) {
                            ready = copy;
                            break;
                        }
                    }
                    if (ready == null) {
                        CopyInstruction first = pending.get(0);
                        ordered.add(new CopyInstruction(scratch, first.from, first.operands.get(0)));
                        first.from = scratch;
                        continue;
                    }
                    pending.remove(ready);
                    ordered.add(ready);
                }
                for (CopyInstruction copy : ordered) {
                    copy.owner = predecessor;
                    // Inserting at size() - 1 places each copy just before the predecessor's last
                    // instruction, in the sequenced order.
                    predecessor.instructions.add(predecessor.instructions.size() - 1, copy);
                }
            }
            // Phis are dropped only after every predecessor has been handled, since each edge
            // still reads their operands; phis without a register are kept.
            block.phis.removeIf(assigner.registers::containsKey);
        }
    }
}
