/*
 * A GraphVisitorBase that does nothing: it never asks to stop, yields no pending items, ignores
 * edges, and maps or resolves every descriptor to null.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Tag;

public final class NoopVisitor extends GraphVisitorBase {
  @Override
  public final boolean shouldStop() {
    return false;
  }

  @Override
  public final void forEachPending(Consumer func) {}

  @Override
  public final Tag mapDescriptor(Tag descriptor) {
    return null;
  }

  @Override
  public final void onEdge(Tag variable, Tag expression) {}

  @Override
  public final Tag resolveDescriptor(
      ClassContext context, Tag descriptor) {
    return null;
  }
}
