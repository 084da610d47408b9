/*
 * Pairs a Variance guard with a ModuleNode action built from a TypeProjection's body. Applying the
 * action resolves each slot it asks for through the caller's ArgumentSource, keyed by this guard.
 * A Resolver visiting this object is passed on to the action when there is one.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Resolver;

import app.diag.Reporter;
import app.parser.Config;

public final class GuardedAction implements Callback {

  public final Variance guard;
  public final ModuleNode action;

  public GuardedAction(final Variance guard, final ModuleNode action) {
    this.guard = guard;
    this.action = action;
  }

  public static GuardedAction of(final TypeProjection source, final Descriptor constantPool, final Reporter reportingHandler) {
    return new GuardedAction(source.guard(), ModuleNode.build(source.body(), constantPool, reportingHandler));
  }

  public final boolean tryApply(final ArgumentSource walker, final Fallback fallback, final ClassContext context, final Config config) {
    // Only when both fields are null does the fallback run and false come back; in every other
    // case action must be non-null, and apply's result is returned.
    if (this.guard == null && this.action == null) {
      fallback.get();
      return false;
    }
    return this.action.apply(slot -> this.resolveSlot(walker, slot), context, config);
  }

  @Override
  public final void accept(final Resolver visitor) {
    if (this.action != null) {
      this.action.accept(visitor);
    }
  }

  /**
   * Looks up the slot in the walker, using this instance's guard.
   */
  private DelegatingTypeVisitor resolveSlot(final ArgumentSource walker, final int slot) {
    return walker.lookup(slot, this.guard);
  }
}
