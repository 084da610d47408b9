package app.collect;

import analysis.resolve.Hierarchy;
import analysis.resolve.Key;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Caches one reachability result per block, computed on the first query that reaches it.
 */
public final class ReachabilityVisitor implements Marker4 {
    private static final boolean ASSERTIONS_OFF = true;

    public final Graph graph;
    public final VisitMap visited;
    public final Listener listener;

    public ReachabilityVisitor(Graph graph2, Listener listener2) {
        this.graph = graph2;
        this.visited = new VisitMap();
        this.listener = listener2;
    }

    /**
     * Only the first query for a block runs the search; later calls read the cached result.
     */
    public final boolean isReachable(Block block) {
        if (!this.visited.containsKey(block)) {
            expand(block);
            if (!ASSERTIONS_OFF && !this.visited.containsKey(block)) {
                throw new AssertionError();
            }
        }
        return this.visited.getResult(block);
    }

    // Walks all blocks reachable from the given one; every block seen gets the same result.
    public final void expand(Block block) {
        if (!ASSERTIONS_OFF && this.visited.containsKey(block)) {
            throw new AssertionError();
        }
        // Records every block taken from the frontier, so all of them get the search's result,
        // including blocks that passed.
        Set<Block> frontierSet = Sets.newSet();
        OrderedSet frontier = OrderedSet.ofOrderedElement(block);
        boolean found;
        search:
        while (true) {
            // The result is true only when the frontier empties; every other path leaves the check
            // block and ends the search with false.
            if (!frontier.hasElements()) {
                found = true;
                break;
            }
            Block block2 = (Block) frontier.takeFirst();
            frontierSet.add(block2);
            check:
            {
                // A block seen by an earlier search also ends this one with false.
                if (this.visited.containsKey(block2)) {
                    if (!ASSERTIONS_OFF && this.visited.getResult(block2)) {
                        throw new AssertionError();
                    }
                } else if (!block2.isExit() && !block2.isHandled()) {
                    AbstractInstruction insn = block2.instruction;
                    int op = insn.getOpcode();
                    if (op == 9) {
                        frontier.addAll(insn.getSuccessors());
                    } else if (op == 40) {
                        Invoke invoke = insn.getInvoke();
                        if (!Graph.hierarchyOf(this.graph).accepts(invoke.getKey())) {
                            // An invoke whose key the hierarchy rejects ends the search with
                            // false.
                            break check;
                        }
                        frontier.add(invoke.getTarget());
                    } else if (op == 49) {
                        if (!ASSERTIONS_OFF && insn.getTag().kind != Graph.wellKnown(this.graph).kind) {
                            throw new AssertionError();
                        }
                    } else {
                        break check;
                    }
                    // Each instruction must pass; a break here ends the search with false, and
                    // finishing the list moves on to the next block.
                    Iterator<AbstractInstruction> it2 = block2.getInstructions().iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            continue search;
                        }
                        AbstractInstruction insn2 = it2.next();
                        int op2 = insn2.getOpcode();
                        if (op2 == 9) {
                            frontier.add(insn2.getSuccessor());
                        } else if (op2 == 25) {
                            continue;
                        } else if (op2 == 33) {
                            TypeReference reference = insn2.getTypeReference();
                            // lastIndexOf is -1 when absent and 0 when only first, so the search
                            // fails only if the block appears at index 1 or later.
                            if (((ArrayList) reference.getBlocks()).lastIndexOf(block2) > 0) {
                                break;
                            }
                            Hierarchy hierarchy = Graph.hierarchyOf(this.graph);
                            Key key = reference.getKey();
                            if (!hierarchy.trackedKeys.contains(key)) {
                                break;
                            }
                        } else if (op2 == 38) {
                            FieldAccess access = insn2.getField();
                            Key key = access.getKey();
                            // && binds tighter than ||: fails unless the key is one of the two
                            // listed, or when a virtual access hits a private member.
                            if (key != Graph.wellKnown(this.graph).classRef.typeKey
                                    && key != Graph.wellKnown(this.graph).stringRef.valueKey
                                    || access.isVirtual() && access.getMember().isPrivate()) {
                                break;
                            }
                        } else if (op2 == 40) {
                            Invoke invoke = insn2.getInvoke();
                            if (((ArrayList) invoke.getBlocks()).lastIndexOf(block2) > 0) {
                                break;
                            }
                            Key key = invoke.getKey();
                            if (Graph.hierarchyOf(this.graph).accepts(key)) {
                                // An accepted key passes; only virtual invokes also add their
                                // method to the frontier.
                                if (invoke.isVirtual()) {
                                    frontier.add(invoke.getMethod());
                                }
                                continue;
                            }
                            // Same grouping as for field accesses: a key outside the two listed,
                            // or a virtual call to a private method, fails.
                            if (key != Graph.wellKnown(this.graph).objectRef.key
                                    && key != Graph.hierarchyOf(this.graph).rootKey
                                    || invoke.isVirtual() && invoke.getMethod().isPrivate()) {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
            found = false;
            break;
        }
        // Copied into a final local because the lambda cannot capture the reassigned found.
        final boolean result = found;
        // Blocks still waiting in the frontier are not marked.
        frontierSet.forEach(element -> markResult(result, element));
    }

    private void markResult(boolean result, Block element) {
        this.visited.setResult(element, result);
    }
}
