/*
 * Computes immediate dominators for the blocks of a FlowGraph and answers dominance queries over
 * them. The constructor adds a synthetic root whose dominated collection takes every entry-flagged
 * block. It then lays all blocks and the root out in the order array, numbers each block by its
 * slot through setIndices, and fills idoms by repeated passes. Every query indexes idoms by a
 * block's index and climbs idom chains toward lower indices, so it relies on that numbering. The
 * frozen flag, set by lock or freeze, is read only by the assertion guards.
 */
package app.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public final class DominatorTree implements DominatorResult {
  private static final boolean $assertionsDisabled = true;

  /**
   * Blocks by position; each block's index from setIndices equals its slot here, and idoms uses
   * the same slots.
   */
  public final BasicBlock[] order;
  public BasicBlock[] idoms;
  public final BasicBlock root;
  /**
   * Number of leading order slots that collectDominated scans; in mark mode 2 it ends right after
   * the root, leaving out the blocks appended later.
   */
  public final int orderCount;
  public boolean frozen;

  /**
   * Starts a DominatorIterator at pNode; under order NO it consumes the first element, expected to
   * be pNode itself, so callers see only what follows it.
   */
  private java.util.Iterator iterateChildren(final BasicBlock pNode,
      final TraversalOrder pOrder) {
    final app.collect.DominatorIterator it = new app.collect.DominatorIterator(this, pNode);
    if (pOrder == TraversalOrder.NO) {
      BasicBlock root = it.next();
      if (!$assertionsDisabled && root != pNode) {
        throw new AssertionError();
      }
    }
    return it;
  }

  public DominatorTree(final FlowGraph pBody, final int pMark) {
    root = new BasicBlock();
    frozen = false;
    if (!$assertionsDisabled && pMark == 0) {
      throw new AssertionError();
    }
    if (!$assertionsDisabled && pMark != 2 && !pBody.getEntries().isEmpty()) {
      throw new AssertionError();
    }
    final BlockList realBlocks = pBody.getBlocks();
    final Iterator blockIterator = realBlocks.blockIterator();
    while (blockIterator.hasNext()) {
      BasicBlock realBlock = (BasicBlock) blockIterator.next();
      if (realBlock.getFlags().isEntry()) {
        root.getDominated().add(realBlock);
      }
    }
    int blockCount = pBody.blocks.size();
    if (pMark == 2) {
      // listed blocks first, then the root, then every block not yet placed
      blockCount++;
      order = new BasicBlock[blockCount];
      int i = 0;
      // A fresh mark bit tags each placed block so the pass over pBody.blocks appends only the
      // rest; the bit is cleared afterwards so it can be handed out again.
      final int visitedMarkBit = pBody.nextMark();
      final Iterator orderIterator = realBlocks.blockIterator();
      while (orderIterator.hasNext()) {
        BasicBlock block = (BasicBlock) orderIterator.next();
        order[i++] = block;
        block.setMark(visitedMarkBit);
      }
      order[i++] = root;
      orderCount = i;
      for (BasicBlock exitBlock : pBody.blocks) {
        if (!exitBlock.hasMark(visitedMarkBit)) {
          order[i++] = exitBlock;
        }
      }
      pBody.clearMarks(visitedMarkBit);
    } else {
      // Listed blocks fill slots 0 to blockCount-1 and the root takes the last, e.g. 4 blocks give
      // an order of length 5 with the root at index 4.
      final int totalCount = blockCount + 1;
      order = realBlocks.toArray(new BasicBlock[totalCount]);
      order[blockCount] = root;
      orderCount = totalCount;
    }
    // Indices must exist before computeIdoms, which looks up predecessors and idoms by index.
    setIndices();
    computeIdoms();
    if (!$assertionsDisabled) {
      registerAll(pBody.blocks);
    }
  }

  public final void registerAll(final LinkedList<BasicBlock> pValue) {
    for (BasicBlock b : pValue) {
      b.registerWith(this);
    }
  }

  public final Iterable<BasicBlock> dominatedNodes() {
    if (!$assertionsDisabled && frozen) {
      throw new AssertionError();
    }
    return childrenOf(root);
  }

  public final void setIndices() {
    for (int index = 0; index < order.length; index++) {
      order[index].setIndex(index);
    }
  }

  /**
   * Scans from node's own slot up to orderCount and adds each block whose idom chain reaches node,
   * as dominates tests it, so node itself is added whenever its index is below orderCount.
   */
  public final Collection<BasicBlock> collectDominated(final BasicBlock node,
      final Collection<BasicBlock> result) {
    if (!$assertionsDisabled && frozen) {
      throw new AssertionError();
    }
    for (int i = node.getIndex(); i < orderCount; i++) {
      BasicBlock n = order[i];
      if (dominates(n, node)) {
        result.add(n);
      }
    }
    return result;
  }

  /**
   * Folds the list pairwise: the running result and the next block climb their idom chains, the
   * higher index moving first, until they meet; an empty list gives null and a single block gives
   * itself.
   */
  public final BasicBlock nearestCommonDominator(final LinkedList<BasicBlock> pValue) {
    if (!$assertionsDisabled && frozen) {
      throw new AssertionError();
    }
    int size = pValue.size();
    if (size == 0) {
      return null;
    }
    java.util.Iterator<BasicBlock> iterator = pValue.iterator();
    BasicBlock first = iterator.next();
    while (iterator.hasNext()) {
      BasicBlock node = iterator.next();
      while (first != node) {
        while (first.getIndex() > node.getIndex()) {
          first = idoms[first.getIndex()];
        }
        while (node.getIndex() > first.getIndex()) {
          node = idoms[node.getIndex()];
        }
      }
    }
    return first;
  }

  // iterates until no immediate dominator changes any more
  public final void computeIdoms() {
    idoms = new BasicBlock[order.length];
    // The first slot is seeded as its own idom; it is never recomputed and is where every chain
    // ends.
    idoms[0] = order[0];
    boolean changed = true;
    while (changed) {
      changed = false;
      for (int nodeIndex = 1; nodeIndex < order.length; nodeIndex++) {
        BasicBlock node = order[nodeIndex];
        BasicBlock newIdom = null;
        int index = -1;
        // The first predecessor that already has an idom is the starting candidate; predecessors
        // still without one are skipped in this pass.
        for (int i = 0; newIdom == null && i < node.getPredecessors().size(); i++) {
          BasicBlock predecessor = node.getPredecessors().get(i);
          if (idoms[predecessor.getIndex()] != null) {
            index = i;
            newIdom = predecessor;
          }
        }
        for (int i = 0; i < node.getPredecessors().size(); i++) {
          BasicBlock predecessor = node.getPredecessors().get(i);
          if (i == index) {
            continue;
          }
          if (idoms[predecessor.getIndex()] == null) {
            continue;
          }
          // Intersect by climbing, e.g. candidate at index 3, predecessor at 5, both with idom at
          // 2: A climbs 5 to 2, then B climbs 3 to 2, and they meet at 2.
          BasicBlock positionA = predecessor, positionB = newIdom;
          while (positionA != positionB) {
            while (positionA.getIndex() > positionB.getIndex()) {
              positionA = idoms[positionA.getIndex()];
            }
            while (positionB.getIndex() > positionA.getIndex()) {
              positionB = idoms[positionB.getIndex()];
            }
          }
          newIdom = positionA;
        }
        // Any change forces another full pass; the loop ends once a pass leaves every entry
        // unchanged.
        if (idoms[node.getIndex()] != newIdom) {
          idoms[node.getIndex()] = newIdom;
          changed = true;
        }
      }
    }
  }

  public final Iterable<BasicBlock> childrenOf(final BasicBlock pNode) {
    final TraversalOrder pOrder = TraversalOrder.NO;
    if (!$assertionsDisabled && frozen) {
      throw new AssertionError();
    }
    return () -> iterateChildren(pNode, pOrder);
  }

  public final BasicBlock idom(final BasicBlock pNode) {
    if (!$assertionsDisabled && frozen) {
      throw new AssertionError();
    }
    return idoms[pNode.getIndex()];
  }

  /**
   * True when pNode lies on pNode2's idom chain, pNode2 included; the climb stops once the chain
   * drops below pNode's index, since further ancestors have even smaller indices.
   */
  public final boolean dominates(final BasicBlock pNode2, final BasicBlock pNode) {
    if (!$assertionsDisabled && frozen) {
      throw new AssertionError();
    }
    if (pNode2 == pNode) {
      return true;
    }
    if (!$assertionsDisabled && frozen) {
      throw new AssertionError();
    }
    if (pNode2.getIndex() == 0 || pNode2 == root) {
      return false;
    }
    BasicBlock dom = pNode2;
    while (true) {
      dom = idom(dom);
      if (dom.getIndex() < pNode.getIndex()) {
        return false;
      }
      if (dom == pNode) {
        return true;
      }
    }
  }

  @Override
  public final java.lang.String toString() {
    // One line per slot, the block's index then its idom's index, e.g. "3: 1".
    StringBuilder sb = StringBuf.of("Dominators\n");
    for (BasicBlock node : order) {
      sb.append(node.getIndex());
      sb.append(": ");
      sb.append(idoms[node.getIndex()].getIndex());
      sb.append("\n");
    }
    return sb.toString();
  }

  public final void lock() {
    frozen = true;
  }

  public final BasicBlock[] getOrder() {
    return order;
  }

  public final void freeze() {
    frozen = true;
  }
}
