/*
 * Finds object values created by Access instructions the filter accepts, follows the matching
 * calls made on each one, and hands the iterator a string constant load for a chain's ending
 * (cell-key) call. run drives a Solver through four steps. collectKeys counts how many cell-key
 * calls reach each candidate through phis. canRemove keeps candidates reached exactly once that do
 * not escape. applyRewrites records each call as a PathNode chained under an earlier node, and
 * propagate joins each chain's segments into a StringLoad. cleanUp then removes the comparisons,
 * calls, moves and Access instructions tied to affected builders, while counters and optional
 * histograms record each outcome.
 */
package app.propagation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Key;
import analysis.resolve.Tag;

import app.collect.AbstractInstruction;
import app.collect.Access;
import app.collect.StringLoad;
import app.collect.BasicBlock;
import app.collect.Bits;
import app.collect.Block;
import app.collect.Cell2;
import app.collect.Cluster;
import app.collect.ChainedIterator;
import app.collect.Comparison;
import app.collect.Conversion;
import app.collect.DefaultSourceNode;
import app.collect.Specs;
import app.collect.DominatorTree;
import app.collect.FlowGraph;
import app.collect.Features;
import app.collect.Histogram;
import app.collect.Category;
import app.collect.Goto;
import app.collect.BlockEmitter;
import app.collect.Invoke;
import app.collect.Pruner;
import app.collect.Move;
import app.collect.Sets;
import app.collect.Tracing;
import app.collect.Unresolved;

public class ConstantPropagator {

    /**
     * Because this is the constant true, every test of the form !assertionsOff && ...
     * short-circuits to false, so none of the AssertionError branches in this file can throw;
     * their conditions only state the invariants each method expects.
     */
    private final static boolean assertionsOff = true;

    /**
     * Set by run to the Solver it creates, so that graph's solver state stays reachable after run
     * returns.
     */
    public Solver solver;
    public final BuilderMethods filter;
    public final ClassContext<?> body;
    public final Descriptor context;
    /**
     * Non-null only when the constructor's Features check passes; recordPath fills intCounts and
     * longCounts for accepted paths and floatCounts and doubleCounts for abandoned ones.
     */
    public final Histogram intCounts, longCounts, floatCounts, doubleCounts;

    /**
     * Outcome counters, each bumped through a static helper below: multiUseCount and deadCount by
     * canRemove, redundantCount and visitCount by buildPath, rejectCount and mismatchCount by
     * propagate.
     */
    public int multiUseCount = 0;
    public int deadCount = 0;
    public int failCount = 0;
    public int skipCount = 0;
    public int emptyCount = 0;
    public int removedCount = 0;
    public int redundantCount = 0;
    public int visitCount = 0;
    public int rejectCount = 0;
    public int mismatchCount = 0;

    public ConstantPropagator(ClassContext<?> context) {
        this.body = context;
        this.context = body.getDescriptor();
        // The filter decides which tags, callees and operands belong to a builder chain; every
        // later pass consults it.
        this.filter = new BuilderMethods(this.context);

        // buildPath applies this same check before any recordPath call, which keeps those calls
        // away from the null histograms of the else branch.
        if (Features.enabled && Features.isEnabledFor(ConstantPropagator.class)) {
            this.intCounts = new Histogram();
            this.longCounts = new Histogram();
            this.floatCounts = new Histogram();
            this.doubleCounts = new Histogram();
        } else {
            this.intCounts = null;
            this.longCounts = null;
            this.floatCounts = null;
            this.doubleCounts = null;
        }
    }

    /**
     * Candidates narrow in order: collectKeys, then canRemove per block, then applyRewrites drops
     * chains it cannot follow, then propagate rewrites cell-key calls; cleanUp depends on the
     * reachable and pending sets that propagate fills.
     */
    public void run(FlowGraph graph) {
        var tracker = new Solver(graph);
        solver = tracker;
        var keys = tracker.collectKeys();
        // The stream builds a new set, so applyRewrites can remove entries from keys without
        // touching the set collectKeys returned.
        keys = keys.stream().filter(t -> filterNode(tracker, t)).collect(Collectors.toSet());

        // With no candidate left the graph is not touched and no dominator tree is built.
        if (!keys.isEmpty()) {
            var rewrite = Solver.applyRewrites(tracker, keys);
            rewrite = Solver.propagateFrom(rewrite, keys);
            rewrite.cleanUp();
        }
    }

    /**
     * Per-graph state: counts and nodeMaps are filled first, then reachable and pending gather
     * builder blocks during propagate for cleanUp to remove.
     */
    public class Solver {
        public final Histogram counts = new Histogram();
        /**
         * For each builder block, maps each instruction of its chain (the creating Access and each
         * matching call) to its PathNode; the LinkedHashMap from mapFor fixes the order
         * findCompatibleNode scans in.
         */
        public final Map<Block, Map<AbstractInstruction, PathNode>> nodeMaps = new HashMap<>();
        /**
         * Builder blocks whose cell-key call had no result block or a valueless result, so no path
         * was built for them.
         */
        public final Set reachable = Sets.newSet();
        /**
         * Builder blocks whose cell-key call was handed a load of a built string constant.
         */
        public final Set<Block> pending = Sets.newSet();
        public final FlowGraph graph;

        public Solver(FlowGraph graph) {
            this.graph = graph;
        }

        /**
         * Flattens phi clusters into the non-phi blocks that flow into them; the visited set stops
         * recursion on cyclic phis and repeated members. Example: a phi over a and another phi
         * over b and a yields {a, b}.
         */
        public static void collectLeaves(Block block, Set result, Set visited) {
            if(!visited.add(block)) return;

            if(block.isPhi()) {
                var partition = (Cluster) block;

                for (Block member : partition.operands) {
                    collectLeaves(member, result, visited);
                }

            } else {
                result.add(block);
            }
        }

        /**
         * Accepts a candidate only when exactly one cell-key call reaches it per collectKeys: a
         * count of 2 or more bumps multiUseCount, 0 bumps deadCount, and both reject; for a count
         * of 1 the answer is whether BuilderEscape finds no escape in the graph.
         */
        public static boolean canRemove(Solver m, Block node) {
            if(!assertionsOff && node.isConstantIn(getBody(m.outer())))
                throw new AssertionError();
            if(!assertionsOff && !m.counts.containsKey(node))
                throw new AssertionError();

            boolean result;
            int count;
            Tag tag;

            if((count = m.counts.getCount(node)) > 1) {
                incrementMultiUse(m.outer());
                result = false;
            }
            else if(m.counts.getCount(node) < 1) {
                incrementDead(m.outer());
                result = false;
            }
            else {
                if (!assertionsOff && (node.isPhi() || !(node.instruction instanceof Access)))
                    throw new AssertionError();
                if (!assertionsOff && !node.type.isObject())
                    throw new AssertionError();

                tag = ((Access) node.instruction).tag;

                if (!assertionsOff && !m.outer().filter.acceptsTag(tag))
                    throw new AssertionError();

                result = !new BuilderEscape(m.outer().filter, node).escapes(m.graph);
            }

            return result;
        }

        /**
         * Walks every instruction of every block once, in block order. A creating Access adds a
         * root, and each matching call adds a child under the node findCompatibleNode picks from
         * the dominator tree. Any candidate whose chain cannot be followed is removed from values,
         * and later calls on it are then skipped.
         */
        public static Solver applyRewrites(Solver m, Set values) {
            var dominators = new DominatorTree(m.graph, 2);
            Block output;

            Iterator iterator = m.graph.getBlocks().iterator();

            while (iterator.hasNext()) {
                for (AbstractInstruction instruction : ((BasicBlock) iterator.next()).instructions()) {
                    if(instruction instanceof Access && m.outer().filter.acceptsTag(((Access) instruction).tag)) {
                        output = instruction.getBlock();

                        if (!values.contains(output)) continue;

                        // Builders that feed a phi are dropped; only those without phi users get a
                        // root node, keyed by the creating Access.
                        if(!output.phiUsers.isEmpty()) {
                            values.remove(output);
                        } else {
                            m.mapFor(output).put(instruction, PathNode.createRoot());
                        }
                    }
                    else if(instruction.asInvoke() != null && m.outer().filter.acceptsOperand(instruction.asInvoke())) {
                        var operand = instruction.asInvoke();
                        output = operand.getReceiver();

                        if(!values.contains(output)) continue;

                        if(!assertionsOff && operand.getArgs().size() != 2) throw new AssertionError();
                        var argument = operand.getOperand(Bits.toInt(true));
                        var key = operand.getCallee();
                        var name = m.formatValue(argument, key, key.getParam(0));
                        // This is the map made when the builder's Access was visited, so the walk
                        // expects that Access to come before its calls in block order.
                        var nodes = m.nodeMaps.get(output);
                        var previous = findCompatibleNode(dominators, nodes, instruction);

                        // Without a compatible earlier node the call cannot be placed in the tree,
                        // so the whole candidate is abandoned.
                        if(previous != null) {
                            nodes.put(instruction, previous.addChild(name));
                        } else {
                            values.remove(output);
                        }
                    }
                    else if(instruction.asInvoke() != null) {
                        var store = instruction.asInvoke();

                        // Here the builder is found through builderOf on the receiver; if the
                        // call's result block escapes per BuilderEscape, the candidate is
                        // abandoned, otherwise the segment comes from the operand at
                        // Bits.toInt(store.isVirtual()).
                        if(m.outer().filter.matchesKey(store.getCallee())) {
                            output = m.outer().filter.builderOf(store.getReceiver());

                            // This continue also skips the matchesCellKey check below for the same
                            // instruction.
                            if(!values.contains(output)) continue;

                            if(store.getBlock() != null && new BuilderEscape(m.outer().filter, store.getBlock()).escapes(m.graph)) {
                                values.remove(output);
                            } else {
                                var argument = store.getOperand(Bits.toInt(store.isVirtual()));
                                var key = store.getCallee();
                                var name = m.formatValue(argument, key, key.getParam(0));
                                var nodes = m.nodeMaps.get(output);
                                var previous = findCompatibleNode(dominators, nodes, instruction);

                                if (previous != null) {
                                    nodes.put(instruction, previous.addChild(name));
                                } else {
                                    values.remove(output);
                                }
                            }
                        }

                        // Cell-key calls add a child with an empty segment, so they add no text
                        // but get their own PathNode, which propagate later looks up by this exact
                        // instruction.
                        if(m.outer().filter.matchesCellKey(store.getCallee())) {
                            output = m.outer().filter.builderOf(store.getReceiver());

                            if(!values.contains(output)) continue;

                            var nodes = m.nodeMaps.get(output);
                            var previous = findCompatibleNode(dominators, nodes, instruction);

                            if(previous != null) {
                                nodes.put(instruction, previous.addChild(""));
                            } else {
                                values.remove(output);
                            }
                        }
                    }
                }
            }

            return m;
        }

        /**
         * Scans the recorded instructions in insertion order and keeps a key when
         * dominates(instruction's owner, key's owner) holds and, once a choice exists,
         * dominates(key's owner, choice's owner) also holds; the last key passing both tests wins.
         * An empty map, or no key passing, returns null.
         */
        public static PathNode findCompatibleNode(DominatorTree dominators, Map nodes, AbstractInstruction instruction) {
            PathNode result = null;
            BasicBlock head = null;

            for (var key : (Set<AbstractInstruction>) nodes.keySet()) {
                var next = key.getOwner();

                if(dominators.dominates(instruction.getOwner(), next) && (head == null || dominators.dominates(next, head))) {
                    result = (PathNode) nodes.get(key);
                    head = next;
                }
            }

            return result;
        }

        /**
         * Visits only cell-key calls that isSatisfied accepts. With no result block the call is
         * invalidated, and with a valueless result it gets a placeholder load; both mark the
         * builder reachable and count a rejection. Otherwise the iterator gets a load of the built
         * string, the builder is marked pending and mismatchCount rises.
         */
        public final Solver propagate(Set keys) {
            Set<Block> consumedValues = Sets.newSet();

            ChainedIterator itr = new ChainedIterator(graph);

            while(itr.hasNext()) {
                // nextWhere returns null once no later instruction passes isSatisfied, which ends
                // the loop even while hasNext is still true.
                var current = itr.nextWhere(k -> isSatisfied(keys, k));

                if(current == null) {
                    break;
                }

                var cell = current.asInvoke();

                if(!assertionsOff && cell.getArgs().size() != 1)
                    throw new AssertionError();

                // The builder is found through builderOf on the single argument, as isSatisfied
                // and collectKeys also do.
                var operand = filter.builderOf(cell.getOperand(0));
                var target = cell.getBlock();

                if(target == null || !target.hasValue()) {
                    if(target != null && !target.hasValue()) {
                        // the unused result still gets an assignment, with a placeholder value
                        var origin = Specs.OBJECT;
                        var temp = graph.emit(origin, origin);
                        itr.markVisited(new StringLoad(temp, context.makeConstant("$dummy$")), null);
                    } else {
                        itr.invalidate();
                    }

                    // Both branches put the builder in reachable, so cleanUp still removes its
                    // chain though no string was built.
                    reachable.add(operand);
                    incrementReject(outer());
                    continue;
                }

                var nodes = nodeMaps.get(operand);

                if(!assertionsOff && nodes == null)
                    throw new AssertionError();
                var path = nodes.get(current);
                if(!assertionsOff && path == null)
                    throw new AssertionError();
                // isSatisfied already required a non-null buildPath for this same node before
                // returning it, so value is expected to be non-null here.
                var value = buildPath(operand, path);
                if(!assertionsOff && value == null)
                    throw new AssertionError();
                var origin = Specs.OBJECT;
                var temp = graph.emit(origin, origin);
                // Arguments of every rewritten call are gathered so that one Pruner pass after the
                // loop handles them all.
                consumedValues.addAll(cell.getArgs());
                itr.markVisited(new StringLoad(temp, context.makeConstant(value)), null);
                pending.add(operand);

                incrementMismatch(outer());
            }

            if(!consumedValues.isEmpty()) {
                new Pruner(body,false).prune(graph, consumedValues);
            }

            return this;
        }

        /**
         * Walks from path up to the root, pushing each segment onto the front of the list, so the
         * list ends in root-to-leaf order: for root, then "ab", then "c", starting at "c" the list
         * goes [c], then [ab, c], giving "abc". A node with several children, or a "*" segment,
         * makes the result null; when the feature is on, the walk first records the partial
         * sequences.
         */
        public String buildPath(Block start, PathNode path) {
            LinkedList<String> sequence = new LinkedList();
            boolean retry = false;

            while (path != null) {
                // More than one child means addChild ran twice on this node, so two calls were
                // attached to the same point of the chain.
                if(path.children != null && path.children.size() > 1) {
                    incrementRedundant(outer());

                    if(Features.enabled && Features.isEnabledFor(ConstantPropagator.class)) {
                        recordPath(sequence, true);
                        sequence.clear();
                        path = path.parent;
                        retry = true;
                    } else {
                        return null;
                    }
                }
                else if(path.segment == null) {
                    break;
                }
                else if(path.segment.equals("*")) {
                    incrementVisits(outer());

                    if(Features.enabled && Features.isEnabledFor(ConstantPropagator.class)) {
                        recordPath(sequence, true);
                        sequence.clear();
                        path = path.parent;
                        retry = true;
                    } else {
                        return null;
                    }
                } else {
                    sequence.push(path.segment);
                    path = path.parent;
                }
            }

            // Once any part was abandoned, the remainder is recorded as abandoned too and no
            // string is returned.
            if(retry) {
                recordPath(sequence, true);
                return null;
            }

            if(Features.enabled && Features.isEnabledFor(ConstantPropagator.class)) {
                recordPath(sequence, false);
            }

            // Empty only when the walk began at the root itself; a chain of empty segments still
            // yields the empty string, not null.
            if(sequence.isEmpty()){
                return null;
            }

            // The build is accepted only if DefaultSourceNode, given a Condition on start and the
            // filter, resolves the builder's owning block to something other than Unresolved.
            var sym = new DefaultSourceNode(ResolveOptions.create(),
                    graph, new Condition(start, filter, 0)).resolve(start.instruction.getOwner());

            return !(sym instanceof Unresolved) ? String.join("", sequence) : null;
        }

        /**
         * Makes three passes over the graph in order. The first turns EQ comparisons on affected
         * builders into gotos, notes builders seen in other comparisons, and invalidates remaining
         * cell-key calls on them. The second, after those noted builders are taken out,
         * invalidates their matching calls and drops their moves. The third invalidates the
         * creating Access instructions.
         */
        public final void cleanUp() {
            if(reachable.isEmpty() && pending.isEmpty())
                return;

            Set flush = Sets.newSet();
            var values = Sets.<Block>newSet();
            values.addAll(reachable);
            values.addAll(pending);
            var reduced = Sets.<Block>newSet();
            ChainedIterator itr = new ChainedIterator(graph);
            AbstractInstruction instruction;
            Block operand;
            boolean retry = false;

            while(itr.hasNext()) {
                instruction = itr.next();

                if(instruction.comparison() != null) {
                    Comparison cmp = instruction.comparison();
                    operand = cmp.left();

                    // For EQ only the left side is checked; the edge to the comparison's target is
                    // unlinked and the iterator is given an unconditional Goto in its place.
                    if(cmp.kind() == Comparison.Op.EQ) {
                        if(values.contains(operand)) {
                            BlockEmitter.unlink(cmp.getOwner(), cmp.getTarget());
                            itr.markVisited(new Goto(), null);
                            retry = true;
                        }
                    } else {
                        // Other comparison kinds keep the builder: both sides go into reduced and
                        // are excluded from the second and third passes.
                        Block right = cmp.right();

                        if(values.contains(operand)) {
                            reduced.add(operand);
                        }
                        if(values.contains(right)) {
                            reduced.add(right);
                        }
                    }
                }

                else if(instruction.asInvoke() != null) {
                    var cell = instruction.asInvoke();
                    var key = cell.getCallee();

                    // Unlike propagate, the operand is matched directly here rather than through
                    // builderOf.
                    if(!outer().filter.matchesCellKey(key) || !values.contains(cell.getOperand(0))) continue;

                    itr.invalidate();
                }
            }

            // When any comparison was rewritten, the final prune starts from all graph entries.
            if(retry) flush.addAll(graph.getEntries());

            // Done only after the first pass has seen every comparison, so a comparison found late
            // in the graph still shields its builder in the later passes.
            values.removeAll(reduced);
            itr = new ChainedIterator(graph);

            while(itr.hasNext()) {
                instruction = itr.next();

                if (instruction.asInvoke() != null) {
                    var invoke = instruction.asInvoke();
                    var key = invoke.getCallee();
                    if(outer().filter.matchesKey(key) && values.contains(filter.builderOf(invoke.getReceiver()))) {
                        itr.invalidate();
                    }
                }
                if (instruction.asInvoke() != null) {
                    var operand2 = instruction.asInvoke();
                    var key = operand2.getCallee();
                    if(outer().filter.matchesOperandKey(key) && values.contains(operand2.getReceiver())) {
                        itr.invalidate();
                    }
                }
                // A move of a removed builder is deleted only after its users are redirected to
                // the move's source, so no use is left on the deleted block.
                if(instruction instanceof Move && values.contains(instruction.getBlock())) {
                    var rewrite = (Move) instruction;

                    var root = rewrite.source();
                    rewrite.getBlock().replaceUsers(root);
                    itr.remove();
                }
            }

            itr = new ChainedIterator(graph);

            while(itr.hasNext()) {
                instruction = itr.next();

                // Access instructions go last, after the calls and moves reading their blocks were
                // handled by the earlier passes.
                if(instruction instanceof Access && outer().filter.acceptsTag(((Access) instruction).tag)) {
                    if(instruction.getBlock() != null && values.contains(instruction.getBlock())) {
                        itr.invalidate();
                    }
                }
            }

            if(!flush.isEmpty()) {
                new Pruner(body, false).prune(graph, flush);
            }

            if(!assertionsOff && !graph.isConsistent(body))
                throw new AssertionError();
        }

        /**
         * Works only when Tracing is enabled, and skips empty sequences. Abandoned paths go to
         * floatCounts by hop count and doubleCounts by character count, accepted ones to intCounts
         * and longCounts; for [ab, c], hopCount is 2 and charCount is 3. Each read and increment
         * happens while holding that histogram's monitor.
         */
        public final void recordPath(LinkedList<String> sequence, boolean redundant) {
            if(!Features.enabled || !Features.isEnabledFor(Tracing.class)) return;

            if(sequence.isEmpty()) return;

            var name = String.join("", sequence);
            var hopCount = Integer.valueOf(sequence.size());
            var charCount = Integer.valueOf(name.length());

            if(redundant) {
                if(!assertionsOff && floatCounts == null)
                    throw new AssertionError();
                synchronized (floatCounts) {
                    int current = (Integer) floatCounts.getOrDefault(hopCount, 0);

                    floatCounts.setCount(current + 1, hopCount);
                }

                if(!assertionsOff && doubleCounts == null)
                    throw new AssertionError();
                synchronized (doubleCounts) {
                    int current = (Integer) doubleCounts.getOrDefault(charCount, 0);

                    doubleCounts.setCount(current + 1, charCount);
                }

            } else {
                if(!assertionsOff && intCounts == null)
                    throw new AssertionError();
                synchronized (intCounts) {
                    int current = (Integer) intCounts.getOrDefault(hopCount, 0);

                    intCounts.setCount(current + 1, hopCount);
                }

                if(!assertionsOff && longCounts == null)
                    throw new AssertionError();
                synchronized (longCounts) {
                    int current = (Integer) longCounts.getOrDefault(charCount, 0);

                    longCounts.setCount(current + 1, charCount);
                }
            }
        }

        /**
         * Turns an argument block into the text it adds, or "*" when that text is not fixed. Phis
         * give "*" and string loads give their own text. Constants and conversions are evaluated
         * and printed by the tag, so 65 prints "A" under charTag and "65" under intTag, and 300
         * prints "44" under byteTag; a primitive tag matching none of the eight leaves "*".
         */
        public final String formatValue(Block node, Key receiver, Tag tag) {
            if(node.isPhi()) return "*";

            var name = "*";

            if (node.instruction instanceof StringLoad) {
                name = ((StringLoad) node.instruction).iterate().toString();
            } else if (node.instruction.constant() != null || node.instruction instanceof Conversion) {
                var value = evaluateConstant(node);

                if(value == null) {
                    name = "*";
                }
                else if (!node.type.isObject()) {
                    if (tag == context.booleanTag) {
                        name = String.valueOf(value.intValue() != 0);
                    }
                    else if (tag == context.byteTag) {
                        name = String.valueOf(value.byteValue());
                    }
                    else if (tag == context.shortTag) {
                        name = String.valueOf(value.shortValue());
                    }
                    else if (tag == context.charTag) {
                        name = String.valueOf((char) value.intValue());
                    }
                    else if (tag == context.intTag) {
                        name = String.valueOf(value.intValue());
                    }
                    else if (tag == context.longTag) {
                        name = String.valueOf(value.longValue());
                    }
                    else if (tag == context.floatTag) {
                        name = String.valueOf(value.floatValue());
                    }
                    else if (tag == context.doubleTag) {
                        name = String.valueOf(value.doubleValue());
                    }
                } else if (node.type.isObject()
                        && receiver.getParam(0) != context.createTag("[C") && tag != context.nullTag) {
                    if(!assertionsOff && value.intValue() != 0)
                        throw new AssertionError();
                    name = "null";
                }
            }

            return name;
        }

        /**
         * Picks the cell-key calls that propagate will rewrite: the builder from builderOf must
         * still be in values. A call with no result block or a valueless result passes without a
         * path, since propagate handles those without one. Otherwise it needs a PathNode for this
         * exact instruction and a non-null buildPath, and that buildPath call also updates
         * counters and histograms.
         */
        public final boolean isSatisfied(Set values, AbstractInstruction current) {
            var result = false;

            if(current.asInvoke() != null) {
                var cell = current.asInvoke();
                var key = cell.getCallee();

                if(outer().filter.matchesCellKey(key)) {
                    if(!assertionsOff && cell.getArgs().size() != 1)
                        throw new AssertionError();
                    var operand = filter.builderOf(cell.getOperand(0));

                    if(!values.contains(operand)) return false;
                    if(cell.getBlock() == null) return true;
                    var target = cell.getBlock();
                    if (!target.hasValue()) return true;
                    var path = nodeMaps.get(operand);
                    if (path == null) return false;
                    var node = path.get(current);
                    if (node == null) return false;
                    if (buildPath(operand, node) == null) return false;
                    result = true;
                }
            }

            return result;
        }

        /**
         * Seeds counts with zero for each accepted Access's block, then for each cell-key call
         * adds one to every seeded leaf reachable from its builder through phis, while matchesKey
         * calls only count toward a limit. The returned keys include zero-count blocks, which
         * canRemove later rejects as dead; with no accepted Access the call scan is skipped.
         */
        public final Set<Block> collectKeys() {
            Set<Block> blocks;
            var accesses = (Iterable<Access>) graph.filterInstructions((Predicate<AbstractInstruction>) i -> i instanceof Access);

            for(var access : accesses) {
                if(outer().filter.acceptsTag(access.tag)) {
                    Block output = access.getBlock();
                    if(!assertionsOff && counts.containsKey(output))
                        throw new AssertionError();
                    counts.setCount(0, output);
                }
            }

            if(counts.isEmpty())
                blocks = Collections.emptySet();
            else {
                int cellCount = 0;
                var cells = (Iterable<Cell2>) graph.filterInstructions((Predicate<AbstractInstruction>) i -> i.asInvoke() != null);

                for(var cell : cells) {
                    var key = cell.getCallee();

                    if(outer().filter.matchesKey(key)) {
                        // gives up when too many cells match
                        cellCount++;
                        // The limit is checked during the scan, so the 201st matching call returns
                        // at once and all counts gathered so far are dropped.
                        if(cellCount > 200) return Collections.emptySet();
                    }
                    else if(outer().filter.matchesCellKey(key)) {
                        if(!assertionsOff && cell.getArgs().size() != 1)
                            throw new AssertionError();
                        Block operand = filter.builderOf(cell.getOperand(0));

                        Set<Block> targets = Sets.newSet();
                        collectLeaves(operand, targets, Sets.newSet());

                        for (var root : targets) {
                            // Leaves not seeded by an accepted Access are ignored, so a phi mixing
                            // a candidate with another value still counts for the candidate.
                            if (counts.containsKey(root)) {
                                int count = counts.getCount(root);
                                counts.setCount(count + 1, root);
                            }
                        }
                    }
                }

                blocks = counts.keySet();
            }

            return blocks;
        }

        /**
         * Returns a boxed number for a constant, or for a chain of conversions ending in one, and
         * null for phis, other instructions, or a conversion to a tag outside the eight primitive
         * ones. Conversions evaluate their single argument recursively and narrow by tag: 200 to
         * byte gives -56, -1 to char gives 65535, 2 to boolean gives 1.
         */
        public final Number evaluateConstant(Block block) {
            Number result = null;

            if(block.isPhi()) return null;

            if(block.instruction.constant() != null) {
                var constant = block.instruction.constant();

                if(constant.getKind() == Category.LONG)
                    return constant.asLong();
                else if(constant.getKind() == Category.FLOAT)
                    return constant.getFloatValue();
                else if(constant.getKind() == Category.DOUBLE)
                    return constant.getDoubleValue();

                if(!assertionsOff && constant.getKind() != Category.INT && constant.getKind() != Category.OBJECT)
                    throw new AssertionError();
                result = constant.value();
            }
            else if(block.instruction instanceof Conversion) {
                Conversion conversionExpression = (Conversion) block.instruction;
                if(!assertionsOff && conversionExpression.getArgs().size() != 1)
                    throw new AssertionError();
                var operand = conversionExpression.getArgs().get(0);
                var value = evaluateConstant(operand);

                if(value ==  null) {
                    result = null;
                } else {
                    var tag = conversionExpression.resolveTag(context);

                    if(tag == context.booleanTag)
                        result = value.intValue() != 0 ? 1 : 0;
                    else if(tag == context.byteTag)
                        result = value.byteValue();
                    else if(tag == context.shortTag)
                        result = value.shortValue();
                    else if(tag == context.charTag)
                        result = (int) (char) value.intValue();
                    else if(tag == context.intTag)
                        result = value.intValue();
                    else if(tag == context.longTag)
                        result = value.longValue();
                    else if(tag == context.floatTag)
                        result = value.floatValue();
                    else if(tag == context.doubleTag)
                        result = value.doubleValue();
                }
            }

            return result;
        }

        /**
         * Only applyRewrites' Access branch calls this, so a call finds a map only for a builder
         * whose Access was visited first.
         */
        public final Map mapFor(Block operand) {
            return nodeMaps.computeIfAbsent(operand, (k) -> { return newValueMap(k); });
        }

        public static Map newValueMap(Block node) {
            return new LinkedHashMap<AbstractInstruction, PathNode>();
        }

        /**
         * Static forms of propagate and collectKeys; run uses propagateFrom.
         */
        public static Solver propagateFrom(Solver solver, Set values) {
            return solver.propagate(values);
        }

        public static Set collectKeysOf(Solver solver) {
            return solver.collectKeys();
        }

        /**
         * Gives static Solver methods such as canRemove and applyRewrites, which receive a Solver,
         * access to the enclosing propagator's filter and counters.
         */
        private ConstantPropagator outer() {
            return ConstantPropagator.this;
        }
    }

    /**
     * A node in a per-builder tree of known text: the root has a null segment and stands for the
     * creating Access, each child adds one call's segment, and the path from root to a node spells
     * the text at that call.
     */
    public static class PathNode {
        public PathNode parent;
        public Set children;
        public String segment;

        public PathNode() {
            this.parent = null;
            this.segment = null;
            this.children = null;
        }

        /**
         * The children set is made on first use and each child links back to its parent; a parent
         * gaining several children is the case buildPath gives up on.
         */
        public final PathNode addChild(String segment) {
            var result = new PathNode();
            result.parent = this;
            result.segment = segment;

            if(this.children == null) this.children = Sets.newSet();
            this.children.add(result);

            return result;
        }

        public static PathNode createRoot() {
            return new PathNode();
        }
    }

    /**
     * Static counter helpers take the propagator explicitly so code inside Solver can update its
     * fields.
     */
    public static void incrementVisits(ConstantPropagator constantPropagator) {
        constantPropagator.visitCount++;
    }

    /**
     * Predicate used by run's stream; it only delegates to canRemove, so it carries the same
     * counter updates.
     */
    public static boolean filterNode(Solver m, Block t) {
        return Solver.canRemove(m, t);
    }

    /**
     * Static field accessors; the histogram getters return null when the constructor's feature
     * check failed.
     */
    public static Descriptor getContext(ConstantPropagator constantPropagator) {
        return constantPropagator.context;
    }

    public static Histogram getDoubleCounts(ConstantPropagator constantPropagator) {
        return constantPropagator.doubleCounts;
    }

    public static void incrementRemoved(ConstantPropagator constantPropagator) {
        constantPropagator.removedCount++;
    }

    public static void incrementFail(ConstantPropagator constantPropagator) {
        constantPropagator.failCount++;
    }

    public static ClassContext<?> getBody(ConstantPropagator constantPropagator) {
        return constantPropagator.body;
    }

    public static Histogram getLongCounts(ConstantPropagator constantPropagator) {
        return constantPropagator.longCounts;
    }

    public static void incrementDead(ConstantPropagator constantPropagator) {
        constantPropagator.deadCount++;
    }

    public static void incrementReject(ConstantPropagator constantPropagator) {
        constantPropagator.rejectCount++;
    }

    public static void incrementEmpty(ConstantPropagator constantPropagator) {
        constantPropagator.emptyCount++;
    }

    public static Histogram getIntCounts(ConstantPropagator constantPropagator) {
        return constantPropagator.intCounts;
    }

    public static void incrementMultiUse(ConstantPropagator constantPropagator) {
        constantPropagator.multiUseCount++;
    }

    public static Histogram getFloatCounts(ConstantPropagator constantPropagator) {
        return constantPropagator.floatCounts;
    }

    public static void incrementSkip(ConstantPropagator constantPropagator) {
        constantPropagator.skipCount++;
    }

    public static void incrementRedundant(ConstantPropagator constantPropagator) {
        constantPropagator.redundantCount++;
    }

    public static void incrementMismatch(ConstantPropagator constantPropagator) {
        constantPropagator.mismatchCount++;
    }
}
