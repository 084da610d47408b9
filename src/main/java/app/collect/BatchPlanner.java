/*
 * Merges repeated operations on the same cell in a flow graph into one shared block. planGroups
 * scans candidate instructions, keeps those that pass key, folding and member-placement checks,
 * and buckets their blocks by cell. For up to fifteen of the largest buckets holding more than one
 * block, emitGroup creates a new block and operation node and inserts it with insertSorted or
 * after the leading marked instructions. A second pass retargets every grouped instruction's block
 * to the merged block, discards the instruction, then compacts the graph. finalCount, breakCount
 * and histogram collect statistics only while Features.enabled is set.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Map.Entry;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Description;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.Key;
import analysis.resolve.Resolution;
import analysis.resolve.Resolver;

import app.graph.Types;

public final class BatchPlanner {

  /**
   * Count instructions removed by merging, split by whether the callee key is in the descriptor's
   * allowed keys; for example, a bucket of four blocks adds three.
   */
  public int finalCount = 0;
  public int breakCount = 0;

  public final ClassContext frame;

  public final Descriptor index;

  /**
   * Null when features are disabled; it is only touched inside Features.enabled checks, so no null
   * guard is needed.
   */
  public final HashStorage histogram;

  public BatchPlanner(ClassContext frame) {
    this.frame = frame;
    this.index = frame.getDescriptor();
    this.histogram = Features.enabled ? new HashStorage() : null;
  }

  // Advances past the instructions until every member block of the node has been seen,
  // then inserts the node at that position.
  public static void insertSorted(FlowGraph body, OperationNode fused) {
    Emitter iterator = body.sequence().emitter(body);
    // Each branch instruction whose block matches a member adds one per matching member, so the
    // node is placed right after the last member branch is reached; if that never happens the loop
    // runs out and the node is appended at the end.
    int deps = 0;
    while (iterator.hasNext()) {
      AbstractInstruction next = iterator.next();
      if (next.isBranch())
        for (Block dep : (ArrayList<Block>) fused.members()) if (dep == next.getBlock()) deps++;
      if (deps != fused.members().size()) continue;
      if (iterator.hasNext() && iterator.peek().isMarked()) iterator.removeIf(g -> notMarked(g));
      break;
    }
    iterator.add(fused);
  }

  public final void planGroups(FlowGraph body) {
    // LinkedHashMap keeps buckets in first-seen order, so groups of equal size stay in scan order
    // after the stable sort below.
    Map<Cell2, List> selected = new java.util.LinkedHashMap<>();
    Context2 partition = body.context();
    for (BasicBlock s : body.blocks)
      for (AbstractInstruction step : s.instructions()) {
        if (!step.isCandidate()) continue;
        Cell2 location = step.getCell();
        if (location.getOwner() == null) continue;
        if (step.getBlock().isExcluded()) continue;
        Key key = location.getCallee();
        Checker validator = frame.getChecker();
        boolean constant = validator.accepts(location.getCallee(), location.scope());
        // Steps whose callee is not accepted by the checker or whose key is not allowed may only
        // be grouped through folding, which requires an unambiguous resolution, a description, an
        // exact analyzer that does not reject the cell, and a non-trivial operand.
        if (!constant || !index.allowedKeys.contains(key)) {
          if (!frame.allowsFold()) continue;
          assert frame.getOptions().isTransient();
          ClassContext sup = frame.getParent();
          Resolver resolver = sup;
          Resolution.Finder resolve =
              resolver.resolve(location.getCallee(), location.getSource()).finder();
          if (resolve == null || resolve.check(partition, resolver).isAmbiguous()) continue;
          Description descriptor = location.describe(sup, partition);
          if (descriptor == null) continue;
          Element artifact = descriptor.getElement();
          Analyzer semantic = artifact.getAnalyzer();
          if (semantic.rejects(location, sup.getSettings())) continue;
          if (!semantic.isExact()) continue;
          if (step.isPure() && step.getDefinition().expr().operand().kind().isTrivial())
            continue;
        }
        boolean added = true;
        // A step is grouped only when every member block is attached, its instruction is placed
        // and its rank level is 0; one failing member drops the whole step.
        for (Block dep : (ArrayList<Block>) step.members()) {
          if (dep.isDetached() || !dep.instruction.isPlaced()) {
            added = false;
            break;
          }
          if (dep.instruction.getRank().level() != 0) {
            added = false;
            break;
          }
        }
        if (!added) continue;
        selected.computeIfAbsent(location, BatchPlanner::newBucket).add(step.getBlock());
      }
    if (selected.isEmpty()) return;
    assert !body.sequence().isSealed();
    Map groups = new HashMap<>();
    Collection<Entry> entries = (Collection) selected.entrySet();
    // Records how many buckets hold more than one block; the lock keeps the read and write of the
    // tally together if several threads share this planner.
    if (Features.enabled && Features.isEnabled(BatchPlanner.class)) {
      long count = entries.stream().filter(list -> hasMultiple(list)).count();
      synchronized (histogram) {
        int existing = histogram.getOrDefault(count, 0);
        histogram.record(existing + 1, count);
      }
    }
    // Only buckets with at least two blocks are merged, largest first, capped at fifteen per call;
    // for sizes 5, 2, 3 the order is 5, 3, 2.
    entries.stream()
        .filter(entry -> isMultiGroup(entry))
        .sorted(BatchPlanner::compareSizes)
        .limit(15L)
        .forEach(entry -> emitGroup(body, groups, entry));
    // Instructions whose cell received a merged block are retargeted to it and removed, leaving
    // the single emitted operation in place of the copies.
    if (!groups.isEmpty())
      for (BasicBlock s2 : body.blocks) {
        Emitter iterator = s2.emitter(body);
        while (iterator.hasNext()) {
          AbstractInstruction i = iterator.next();
          if (!i.isCandidate()) continue;
          AbstractInstruction loc = i.getCell();
          if (!groups.containsKey(loc)) continue;
          Block merged = (Block) groups.get(loc);
          assert merged != null;
          loc.getBlock().retarget(merged);
          iterator.discard();
        }
      }
    // Compaction runs even when no group was emitted.
    body.compact();
    assert body.isConsistent(frame);
  }

  public final void emitGroup(FlowGraph body, Map map, Entry entry) {
    Cell2 loc = (Cell2) entry.getKey();
    if (Features.enabled) {
      if (index.allowedKeys.contains(loc.getCallee())) finalCount += ((List) entry.getValue()).size() - 1;
      else breakCount += ((List) entry.getValue()).size() - 1;
    }
    Specs mode = loc.mode();
    Block block = body.newBlock(loc.getOwner().getLabel(), mode);
    OperationNode operation =
        OperationNode.create(loc.name(), loc.getCallee(), null, block, loc.members(), false);
    // The new node takes its layout from the first block collected for this cell, which is the
    // earliest one found in scan order.
    operation.setLayout(((Block) ((List) entry.getValue()).get(0)).instruction.getLayout());
    if (!loc.members().isEmpty()) {
      insertSorted(body, operation);
    } else {
      // Without members, the node goes before the first unmarked instruction, after any leading
      // marked ones; if all are marked it is appended.
      ListIterator iterator = body.sequence().emitter(body);
      while (iterator.hasNext()) {
        if (!((AbstractInstruction) iterator.next()).isMarked()) {
          iterator.previous();
          break;
        }
      }
      iterator.add(operation);
    }
    // Every grouped copy's cell maps to the new block so the retargeting pass in planGroups can
    // find it.
    for (Block copy : (List<Block>) entry.getValue()) map.put(copy.instruction.getCell(), block);
  }

  public static boolean hasMultiple(Entry b) {
    return ((List) b.getValue()).size() > 1;
  }

  public static boolean isMultiGroup(Entry a) {
    return ((List) a.getValue()).size() > 1;
  }

  public static boolean notMarked(AbstractInstruction g) {
    return !g.isMarked();
  }

  public static List newBucket(Cell2 k) {
    return new ArrayList<Block>();
  }

  /**
   * Arguments are swapped in the comparison, giving descending size: sizes 5 and 2 yield
   * compare(2, 5) = -1, so the larger bucket sorts first.
   */
  public static int compareSizes(Entry s, Entry s2) {
    return Integer.compare(((List) s2.getValue()).size(), ((List) s.getValue()).size());
  }
}
