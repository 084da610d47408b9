/*
 * Declares operations over blocks: resolving start and end values for an index, testing two basic
 * blocks for equivalence, collecting blocks into a list, linking two blocks and counting.
 */
package app.collect;

import java.util.List;

public interface TypeResolver {
  int resolveStart(final Block block, final int arg);

  Flags getFlags();

  boolean areEquivalent(final BasicBlock block0, final BasicBlock block1);
  
  int resolveEnd(final Block block, final int arg);

  void collectInto(final BasicBlock block, final int arg, final List<BasicBlock> list);

  void link(final BasicBlock block0, final BasicBlock block1);

  int count();
}
