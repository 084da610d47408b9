package app.collect;

import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.ClassDescriptor;

/**
 * Never stops and has nothing pending; both descriptor mappings return null rather than the input.
 */
public final class NoopVisitor extends GraphVisitorBase {
  @Override
  public final boolean shouldStop() {
    return false;
  }

  @Override
  public final void forEachPending(Consumer func) {}

  @Override
  public final ClassDescriptor mapDescriptor(ClassDescriptor descriptor) {
    return null;
  }

  @Override
  public final void onEdge(ClassDescriptor variable, ClassDescriptor expression) {}

  @Override
  public final ClassDescriptor resolveDescriptor(
      ClassContext context, ClassDescriptor descriptor) {
    return null;
  }
}
