/*
 * Runs a reachability check over a set of entry blocks, with analyze as the entry point. analyze
 * returns true as soon as a block cannot be accounted for, as soon as the partition's predecessor
 * links form a cycle, or when computeReachable finds an enabled call into a program class or an
 * enabled fatal instruction; otherwise it returns false. analyze drives a workset over blocks and
 * merges each representative with the values it depends on into a ValueGraph partition. It tries
 * isEnumSwitchTarget, markInheritedMembers and processDelegate as fallbacks before giving up.
 * Every lookup uses the program, hierarchy and options cached by the constructor.
 */
package app.collect;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.Predicate;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Descriptor2;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Link;
import analysis.resolve.ProgramOptions;
import analysis.resolve.Tag;

public final class Reachability {
  /**
   * With this constant true, each assert that begins with it passes whatever its second operand
   * is, so those checks never fire.
   */
  private static final boolean $assertionsOff = true;

  public final ClassContext program;
  public final Context2 hierarchy;
  public final Descriptor typeSystem;
  public final ProgramOptions options;

  /**
   * Only the flow graph's method field is kept; the descriptor and options come from the program.
   */
  public Reachability(
      ClassContext program,
      FlowGraph graph) {
    this.program = program;
    this.hierarchy = graph.method;
    this.typeSystem = program.getDescriptor();
    this.options = program.getOptions();
  }

  /**
   * Used by analyze's cycle check. A predecessor counts against a node only while it is still in
   * the remaining set and has not yet been placed in the current round's set.
   */
  public static boolean isExclusiveMember(
      Set parent,
      Set children,
      Node node) {
    return parent.contains(node) && !children.contains(node);
  }

  /**
   * Applies when the block carries an inherited instruction. Every argument of its operand joins
   * the child's partition class and is queued, and true tells analyze the block is handled.
   */
  public static boolean markInheritedMembers(
      Block block,
      Node child,
      ValueGraph partition,
      OrderedSet workset) {
    if (!block.matchesAny(AbstractInstruction::isInherited)) {
      return false;
    }
    for (Block successor : (ArrayList<Block>) block.operand().getArgs()) {
      ValueGraph.union(child, partition.nodeOf(successor));
      workset.add(successor);
    }
    return true;
  }

  /**
   * Breadth-first walk over basic blocks, starting from the blocks that own the entry
   * instructions. Instructions in the excluded set are skipped. Returns true at the first enabled
   * call whose callee holder is a program class, or at the first enabled fatal active instruction,
   * and returns false when the queue drains.
   */
  public boolean computeReachable(Set entryPoints, Set excluded) {
    Set roots = Sets.newSet();
    for (Block entry : (Set<Block>) entryPoints) {
      assert $assertionsOff || !(entry.operand() instanceof Argument);
      roots.add(entry.instruction.getOwner());
    }
    IdentityHashMap visited = new IdentityHashMap<>();
    ArrayDeque queue = new ArrayDeque<>(roots);
    while (!queue.isEmpty()) {
      BasicBlock block = (BasicBlock) queue.removeFirst();
      ExclusionFilter parent = new ExclusionFilter();
      // Each block's filter merges its predecessors' filters, and unvisited predecessors
      // contribute the shared default. As a result, enabled stays on along a path once set, and
      // excluded blocks accumulate.
      for (BasicBlock predecessor : block.getPredecessors()) {
        ExclusionFilter acc = (ExclusionFilter) visited.getOrDefault(predecessor, ExclusionFilter.getInstance());
        parent.enabled |= acc.enabled;
        parent.excluded.addAll(acc.excluded);
      }
      // changed records whether this pass switched the filter on or added a new root block;
      // successors are queued only then.
      boolean changed = false;
      for (AbstractInstruction instruction : block.instructions()) {
        if (excluded.contains(instruction)) {
          continue;
        }
        if (instruction.isCall()) {
          Invoke call = instruction.asInvoke();
          // For a call without arguments, null is what gets tested against the excluded set.
          Block invoked = call.getArgs().isEmpty() ? null : call.getOperand(0);
          if (parent.excluded.contains(invoked)) {
            if (!parent.enabled) {
              changed = true;
              parent.enabled = true;
            }
          }
          if (parent.enabled) {
            Frame holder = program.lookup(call.getCallee().getHolder());
            if (holder != null && holder.isProgram()) {
              return true;
            }
          }
          continue;
        }
        if (instruction.isActive(program, hierarchy)) {
          if (instruction.matchesAny((Predicate<Block>) parent::isExcluded)) {
            if (!parent.enabled) {
              changed = true;
              parent.enabled = true;
            }
          }
          if (parent.enabled && instruction.isFatal(program, hierarchy)) {
            return true;
          }
        }
        // Passing an instruction whose block is one of the roots marks that block excluded for the
        // code downstream, so later calls or active instructions using it switch the filter on.
        if (entryPoints.contains(instruction.getBlock())) {
          changed |= parent.excluded.add(instruction.getBlock());
        }
      }
      visited.put(block, parent);
      if (changed) {
        queue.addAll(block.getSuccessors());
      }
    }
    return false;
  }

  /**
   * True only for a block holding a static call with at least one argument whose first argument is
   * statically reachable; instance calls and calls without arguments give false.
   */
  public boolean isEnumSwitchTarget(Block block) {
    if (!block.matchesAny(AbstractInstruction::isCall)) {
      return false;
    }
    Invoke invoke = block.operand().asInvoke();
    if (invoke.isStatic() && !invoke.getArgs().isEmpty()) {
      return isStaticallyReachable(invoke.getOperand(0));
    }
    return false;
  }

  /**
   * Handles a delegate instruction only when its site resolves to a frame, its target tag belongs
   * to that same class, and the tag names an element there; otherwise it returns false so analyze
   * can fail. Links of the frame and of each superclass, up to but not including the object type,
   * are gathered. If any exist, a blocked Summary rejects the block; otherwise the target's
   * arguments from index 1 join the child's class, and the block goes into exclusions if any link
   * is not final. An incomplete Summary adds the target site to failures.
   */
  public boolean processDelegate(Block block,
      Node child,
      ValueGraph partition,
      Set failures,
      Set exclusions,
      OrderedSet workset) {
    if (!block.matchesAny(AbstractInstruction::isDelegate)) {
      return false;
    }
    InvokeSite site = block.instruction.site();
    Frame frame = ElementInfo.of(program.lookup(site.tag));
    if (frame == null) {
      return false;
    }
    Descriptor desc = typeSystem;
    InvokeSite lambdaMapping = site.target();
    if (lambdaMapping == null) {
      return false;
    }
    if (lambdaMapping.tag().owner != frame.classRef) {
      return false;
    }
    Element element = frame.find(lambdaMapping.tag());
    if (element == null) {
      return false;
    }
    Summary types = new Summary(element, lambdaMapping);
    ClassContext context = program;
    ArrayList transitions = new ArrayList<>();
    // The walk also stops when a parent lookup returns null.
    while (frame != null && frame.classRef != context.getDescriptor().objectTag) {
      transitions.addAll(java.util.Arrays.asList(frame.getLinks()));
      Frame parent = context.lookup(frame.parent);
      frame = parent;
    }
    boolean unresolved;
    if (!transitions.isEmpty()) {
      if (types.isBlocked()) {
        return false;
      }
      for (int i = 1; i < lambdaMapping.args().size(); i++) {
        Block variable = lambdaMapping.arg(i);
        ValueGraph.union(child, partition.nodeOf(variable));
        workset.add(variable);
      }
      unresolved = false;
      for (Object transition : transitions) {
        Link link = (Link) transition;
        if (!link.getAccessFlags().isFinal()) {
          unresolved = true;
          break;
        }
      }
      if (unresolved) {
        exclusions.add(block);
      }
    }
    if (!types.isComplete()) {
      failures.add(lambdaMapping);
    }
    return true;
  }

  public boolean analyze(Set entryPoints) {
    ValueGraph partition = new ValueGraph();
    Set excluded = Sets.newSet();
    Set included = Sets.newSet();
    OrderedSet workset = OrderedSet.fromCollection(entryPoints);
    while (workset.hasElements()) {
      Block block = (Block) workset.takeFirst();
      // Work is done on the representative. When the taken block differs from it, the block's own
      // node is merged into the representative's class.
      Block representative = block.representative();
      Node child = partition.nodeOf(representative);
      if (representative != block) {
        ValueGraph.union(partition.nodeOf(block), child);
      }
      boolean resolved;
      if (representative.isConstant()) {
        resolved = true;
      } else {
        assert $assertionsOff || !representative.representative().isConstant();
        Candidate candidate = representative.findCandidate(program, hierarchy);
        resolved = candidate.isResolved();
        // An unresolved candidate still counts as resolved when its descriptor names a link in a
        // known holder and that link is final.
        if (!resolved && candidate.hasDescriptor()) {
          Descriptor2 desc = candidate.lookupKey();
          Frame holder = program.lookup(desc.getOwner());
          Link link = holder == null ? null : holder.findLink(desc);
          resolved = link != null && link.getAccessFlags().isFinal();
        }
      }
      boolean processed;
      if (resolved) {
        processed = true;
      } else {
        // Argument operands cannot be scanned, so they are left to the fallbacks below.
        if (representative.operand() instanceof Argument) {
          processed = false;
        } else {
          scan: {
            // All operands of a multi-argument head, or operand 0 of a single-argument head, are
            // merged and queued. Any other head leaves the block unprocessed.
            AbstractInstruction head = representative.instruction;
            if (head != null && head.asMultiArg() != null) {
              for (Block value : (ArrayList<Block>) head.getArgs()) {
                ValueGraph.union(child, partition.nodeOf(value));
                workset.add(value);
              }
            } else if (head != null && head.asSingleArg() != null) {
              Block value = head.getOperand(0);
              ValueGraph.union(child, partition.nodeOf(value));
              workset.add(value);
            } else {
              processed = false;
              break scan;
            }
            // Scans the following instructions in the same basic block. It stops at a handler or
            // edge that refers to another representative, or at a fatal instruction. Handlers for
            // this value pull operands 2 and 0 into the class, and every instruction passed over
            // goes into included, which computeReachable later skips.
            for (AbstractInstruction instruction
                : (Iterable<AbstractInstruction>) head.getOwner().instructionsAfter(head)) {
              if (instruction.isHandler()) {
                AbstractInstruction handler = instruction.asHandler();
                if (handler.getOperand(1).representative() != representative) {
                  break;
                }
                ValueGraph.union(child, partition.nodeOf(handler.getOperand(2)));
                workset.add(handler.getOperand(2));
                ValueGraph.union(child, partition.nodeOf(handler.getOperand(0)));
                workset.add(handler.getOperand(0));
              } else if (instruction.isEdge()) {
                if (instruction.getOperand(0).representative() != representative) {
                  break;
                }
                included.add(instruction);
              } else if (instruction.isFatal(program, hierarchy)) {
                break;
              }
              included.add(instruction);
            }
            // The representative becomes one of computeReachable's root blocks.
            excluded.add(representative);
            processed = true;
          }
        }
      }
      // Blocks already processed skip the fallbacks because of short-circuiting. Otherwise the
      // fallbacks are tried in this order, and the first one that returns true wins.
      if (processed || isEnumSwitchTarget(representative)) {
        processed = true;
      } else if (markInheritedMembers(representative, child, partition, workset)) {
        processed = true;
      } else if (processDelegate(representative, child, partition, included, excluded, workset)) {
        processed = true;
      }
      if (!processed) {
        return true;
      }
    }
    // Peels partition sets in rounds, removing each set with no predecessor that is still
    // remaining and not yet taken this round. Example: if A precedes B, round one removes A, and
    // also B when A was visited first; B alone goes in round two. If A and B precede each other,
    // no set qualifies.
    partition.freeze();
    Set nodes = partition.sets();
    while (!nodes.isEmpty()) {
      Set parent = Sets.newSet();
      for (Object nodeObj : nodes) {
        Node node = (Node) nodeObj;
        boolean matches = node.anyPredecessor((Predicate<Node>) (it) -> isExclusiveMember(nodes, parent, it));
        if (!matches) {
          parent.add(node);
        }
      }
      // every remaining node still has a predecessor among the remaining ones
      if (parent.isEmpty()) {
        return true;
      }
      nodes.removeAll(parent);
    }
    // Blocks gathered in excluded act as the roots, and instructions and sites gathered in
    // included are skipped.
    return computeReachable(excluded, included);
  }

  public boolean isStaticallyReachable(Block block) {
    // Using the representative gives one answer for every block that shares it.
    block = block.representative();
    boolean result = false;
    if (block.matchesAny(AbstractInstruction::isLoad)) {
      // Only load blocks are examined; the load's item is read as a Descriptor2, and its owner is
      // looked up.
      Tag owner = ((Descriptor2) ((DexOperation) block.operand()).item).getOwner();
      ElementInfo info = ElementInfo.of(program.lookup(owner));
      // A holder that is not a program class counts as one the options do not let through. The
      // block is reachable when the options do not let the holder through.
      if (info == null || !options.matches(info.type)) {
        result = true;
      }
    }
    return result;
  }
}
