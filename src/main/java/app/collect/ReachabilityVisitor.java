package app.collect;

import analysis.resolve.Key;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Answers a boolean per block and caches it in a VisitMap. A query runs a worklist search starting
 * from the asked-for block. The answer is true only if the worklist drains. Any block that hits a
 * rejecting case ends the search with false. The search follows instruction arguments and users,
 * and tests callee and item keys against the graph's Hierarchy.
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

    public final boolean isReachable(Block block) {
        if (!this.visited.containsKey(block)) {
            expand(block);
            if (!ASSERTIONS_OFF && !this.visited.containsKey(block)) {
                throw new AssertionError();
            }
        }
        // Once expand has run, the answer always comes from the cache.
        return this.visited.getResult(block);
    }

    // Walks all blocks reachable from the given one; every block seen gets the same result.
    public final void expand(Block block) {
        if (!ASSERTIONS_OFF && this.visited.containsKey(block)) {
            throw new AssertionError();
        }
        Set<Block> frontierSet = Sets.newSet();
        OrderedSet frontier = OrderedSet.ofOrderedElement(block);
        boolean found;
        search:
        while (true) {
            if (!frontier.hasElements()) {
                found = true;
                break;
            }
            Block block2 = (Block) frontier.takeFirst();
            // A block is recorded before it is checked, so a block that fails the check is also
            // marked with the final result.
            frontierSet.add(block2);
            check:
            {
                // A block already in the cache ends the search with false. The disabled assertion
                // expects cached results met here to be false.
                if (this.visited.containsKey(block2)) {
                    if (!ASSERTIONS_OFF && this.visited.getResult(block2)) {
                        throw new AssertionError();
                    }
                } else if (!block2.isPhi() && block2.phiUsers.isEmpty()) {
                    AbstractInstruction insn = block2.instruction;
                    int op = insn.opcode();
                    // For opcode 9, the block's own arguments are queued. For opcode 40, the
                    // callee must be accepted by the hierarchy and the invoke's block is queued.
                    // For opcode 49, nothing is queued. Any other opcode gives false.
                    if (op == 9) {
                        frontier.addAll(insn.getArgs());
                    } else if (op == 40) {
                        Invoke invoke = insn.asInvoke();
                        if (!Graph.hierarchyOf(this.graph).accepts(invoke.getCallee())) {
                            break check;
                        }
                        frontier.add(invoke.getBlock());
                    } else if (op == 49) {
                        if (!ASSERTIONS_OFF && ((DexOperation) insn).item != Graph.wellKnown(this.graph)) {
                            throw new AssertionError();
                        }
                    } else {
                        break check;
                    }
                    // Every user must pass its case; a break out of this loop falls through to the
                    // false outcome. The search continues only once all users have passed.
                    Iterator<AbstractInstruction> it2 = block2.users.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            continue search;
                        }
                        AbstractInstruction insn2 = it2.next();
                        int op2 = insn2.opcode();
                        if (op2 == 9) {
                            frontier.add(insn2.getBlock());
                        } else if (op2 == 25) {
                            // Users with opcode 25 are skipped without any check.
                            continue;
                        } else if (op2 == 33) {
                            Invoke reference = insn2.asInvoke();
                            // lastIndexOf is greater than 0 when the block appears as an argument
                            // anywhere other than only at index 0, and that case is rejected. A
                            // value of 0 means index 0 only, and -1 means absent.
                            if (((ArrayList) reference.getArgs()).lastIndexOf(block2) > 0) {
                                break;
                            }
                            Hierarchy hierarchy = Graph.hierarchyOf(this.graph);
                            Key key = reference.getCallee();
                            if (!hierarchy.trackedKeys.contains(key)) {
                                break;
                            }
                        } else if (op2 == 38) {
                            DexOperation access = (DexOperation) insn2;
                            Object key = access.item;
                            // The read must use a key in readKeys, and a private key is rejected
                            // when dexOpcode is below 0x60.
                            if (!Graph.hierarchyOf(this.graph).readKeys.contains(key)
                                    || access.dexOpcode < 0x60 && Graph.hierarchyOf(this.graph).isPrivate(key)) {
                                break;
                            }
                        } else if (op2 == 40) {
                            Invoke invoke = insn2.asInvoke();
                            if (((ArrayList) invoke.getArgs()).lastIndexOf(block2) > 0) {
                                break;
                            }
                            Key key = invoke.getCallee();
                            if (Graph.hierarchyOf(this.graph).accepts(key)) {
                                if (invoke.isVirtual()) {
                                    frontier.add(invoke.getBlock());
                                }
                                continue;
                            }
                            // A callee the hierarchy does not accept passes only if it is
                            // objectKey or rootKey, and never as a virtual call to a private key.
                            if (key != Graph.hierarchyOf(this.graph).objectKey
                                    && key != Graph.hierarchyOf(this.graph).rootKey
                                    || invoke.isVirtual() && Graph.hierarchyOf(this.graph).isPrivate(key)) {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
            // Every path that reaches this line, from the check block ending or a user loop
            // breaking, produces false.
            found = false;
            break;
        }
        // The lambda needs an effectively final copy of found.
        final boolean result = found;
        frontierSet.forEach(element -> markResult(result, element));
    }

    private void markResult(boolean result, Block element) {
        this.visited.setResult(element, result);
    }
}
