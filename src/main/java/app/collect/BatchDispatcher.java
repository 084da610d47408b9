/*
 * Prepares elements for batched resolution. scheduleAll builds a type predicate, either the
 * parent's Types matcher for transient contexts or Matchers.any(), and hands each element through
 * Faults.concurrency on the given executor to processQueue. processQueue builds an optional
 * FilterPass from the SymbolFilter cache, narrows the element's decision into a frame, and
 * registers sink and element callbacks. Those callbacks apply the pass later through applyFilter
 * and applyRefine. submitAll and scheduleAll return without work under overlapping conditions on
 * parallel support.
 */
package app.collect;

import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Predicate;

import analysis.resolve.Builder;
import analysis.resolve.ClassContext;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.FilterPass;
import analysis.resolve.FrameContext;
import analysis.resolve.Link;
import analysis.resolve.SymbolFilter;
import analysis.resolve.Tag;

import app.graph.Types;
import app.parser.Config;

public final class BatchDispatcher {

  public final ClassContext context;

  public final Config options;

  public final SymbolFilter cache;

  public BatchDispatcher(ClassContext context, Config options, SymbolFilter cache) {
    this.context = context;
    this.options = options;
    this.cache = cache;
  }

  /**
   * Refines the link's input through the pass only when one exists, narrows the result with the
   * frame context, and feeds it back into the same link.
   */
  public static void applyFilter(FrameContext info, FilterPass scanner, Link queue) {
    queue.accept(
        info.narrowInstance(scanner != null ? scanner.refineOne(queue.input()) : queue.input()));
  }

  /**
   * With a pass, the target's own states are bound to the pass before refineIfOpen runs on that
   * target; without one, the raw target goes to withFallback before being stored as the refined
   * value.
   */
  public static void applyRefine(FrameContext info, FilterPass scanner, Element c) {
    c.setRefined(
        info.withFallback(
            scanner != null
                ? scanner.withStates(c.getTarget().getStates()).refineIfOpen(c.getTarget())
                : c.getTarget()));
  }

  /**
   * Skips scheduling entirely whenever parallel support is on, even in the transient or strict
   * cases that scheduleAll alone would still process.
   */
  public final void submitAll(Collection elements, ExecutorService bundle) {
    if (options.supportsParallel()) return;
    scheduleAll(elements, bundle);
  }

  public final void processQueue(
      Predicate symbols, BiPredicate similarity, Predicate state, ElementInfo external) {
    FilterPass iterator;
    // A null cache means no FilterPass is built; both callbacks below then receive null and fall
    // back to the unrefined values.
    if (cache != null) {
      iterator =
          FilterPass.create(
              context, cache.findMatch(context, external.getType(), symbols), similarity, state);
    } else {
      iterator = null;
    }
    FrameContext info = new FrameContext(context, external, state);
    Builder.Decision inference;
    if (iterator != null) {
      inference = external.getDecision();
      // An empty decision is kept as is; only a non-empty one is restricted by the pass.
      if (!inference.isEmpty()) {
        inference = inference.restrict(iterator);
      }
    } else {
      inference = external.getDecision();
    }
    external.setFrame(info.narrow(inference));
    FilterPass pass = iterator;
    // Both callbacks capture the same frame context and pass, so later sink and element events are
    // refined consistently with the frame set above.
    external.onSink((Consumer<Link>) queue -> applyFilter(info, pass, queue));
    external.onElement(c -> applyRefine(info, pass, c));
  }

  public final void scheduleAll(Collection elements, ExecutorService bundle) {
    // Returns early only when parallel support is on and the context is neither transient nor
    // strict.
    if (options.supportsParallel()
        && !context.getOptions().isTransient()
        && !context.getSettings().isStrict()) return;
    // The transient branch casts the parent's options to Types and fails with ClassCastException
    // if they are another type.
    Predicate symbolFilter =
        context.getOptions().isTransient()
            ? ((Types) context.getParent().getOptions())::matches
            : Matchers.any();
    Predicate refined = (Predicate<Tag>) state -> isTagReferenced(symbolFilter, state);
    BiPredicate tagMatch = (BiPredicate<Tag, Tag>) (a, b) -> matchesPair(symbolFilter, a, b);
    // The three predicates share one symbolFilter, so element filtering, tag references and tag
    // redirects all use the same type test.
    Faults.concurrency.runSafely(
        Streams.filter(elements, (Predicate<ElementInfo>) e -> isRejected(symbolFilter, e)),
        (ThrowingConsumer<ElementInfo, Throwable>)
            external -> processQueue(symbolFilter, tagMatch, refined, external),
        bundle);
  }

  public static boolean isRejected(Predicate symbolFilter, ElementInfo e) {
    return !symbolFilter.test(e.getType());
  }

  private boolean isTagReferenced(Predicate symbolFilter, Tag ctx) {
    return SymbolFilter.isReferenced(context, ctx, symbolFilter);
  }

  private boolean matchesPair(Predicate symbolFilter, Tag x, Tag y) {
    return SymbolFilter.canRedirect(context, x, y, symbolFilter);
  }
}
