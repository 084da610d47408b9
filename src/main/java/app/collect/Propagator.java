/*
 * Builds generated edges for element infos that are not yet placed. dispatch sends each
 * environment through a chain of skip conditions that ends with isPropagatable, which searches the
 * owner's tags and parent chain for a matching element. For each environment that passes,
 * createEdge builds code with EdgeBuilder, links it through CallbackResolver and lets the visitor
 * visit the new block. The new elements are then attached to the element info. When callback
 * tracking is on, the key of every propagated environment is collected and handed to
 * Bindings.check at the end.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import analysis.resolve.ClassContext;
import analysis.resolve.Tag;
import analysis.resolve.Code;
import analysis.resolve.ElementInfo;
import analysis.resolve.Environment;
import analysis.resolve.Key;
import analysis.resolve.Frame;
import analysis.resolve.Link;
import analysis.resolve.Element;
import analysis.resolve.Element.AccessKind;
import analysis.resolve.Descriptor;
import analysis.resolve.Tail;

public final class Propagator implements TaskDispatcher {
  private static final boolean assertionsOff;

  public final ClassContext delegate;
  public final CallbackResolver resolver;
  public final Descriptor edgeFactory;
  public final Set pendingCallbacks;

  static {
    // Fixed to true, so the root checks before and after the loop in dispatch never run.
    assertionsOff = true;
  }

  public Propagator(ClassContext delegate) {
    this.delegate = delegate;
    edgeFactory = delegate.getReflection();
    resolver = new CallbackResolver(delegate);
    // When tracking is off the set stays null. dispatch then records nothing, and Bindings.check
    // receives null.
    if (delegate.getOptions().callbackOptions.trackCallbacks) {
      pendingCallbacks = Sets.newSet();
    } else {
      pendingCallbacks = null;
    }
  }

  // Walks the supertypes of the environment's owner; fails as soon as a matching link is
  // blocked or required, and succeeds if at least one matching link was found.
  public final boolean isPropagatable(Environment environment) {
    Frame head = environment.getOwner();
    // Seeded with the owner's own tags and its parent. The root descriptor is never queued, here
    // or during the walk.
    OrderedSet queue = OrderedSet.createOrdered();
    for (Tag key : head.data.tags) {
      queue.add(key);
    }
    Tag key = head.parent;
    if (key != edgeFactory.root) {
      queue.add(key);
    }
    boolean propagated = false;
    // Breadth-first: takeFirst removes the oldest key, and each frame that is found appends its
    // own tags and non-root parent. A key with no frame is dropped without being expanded.
    while (queue.hasElements()) {
      key = (Tag) queue.takeFirst();
      Frame next = delegate.lookup(key);
      if (next == null) {
        continue;
      }
      for (Tag tag : next.data.tags) {
        queue.add(tag);
      }
      Tag start = next.parent;
      if (start != edgeFactory.root) {
        queue.add(start);
      }
      // A frame is only examined if it is a Tail or the private flag is set, and also the
      // transient flag is set or the frame's key is neither in items nor listed.
      if ((next instanceof Tail || delegate.getOptions().flags.isPrivate())
          && (delegate.getOptions().flags.isTransient()
          || !delegate.getOptions().flags.items().containsKey(next.key)
          && !delegate.getOptions().flags.isListed(next.key))) {
        Element otherNext = next.find(environment.getKey());
        if (otherNext != null) {
          // A blocked or required match ends the walk with false at once. For example, if an early
          // frame matches cleanly and a later one is blocked, the result is still false.
          if (delegate.checker.isBlocked(delegate, next.key)) {
            return false;
          } else if (otherNext.isRequired()) {
            return false;
          } else {
            propagated = true;
          }
        }
      }
    }
    return propagated;
  }

  public final Environment createEdge(
      Element environment, ElementInfo env, AbstractVisitor item, CallbackSource visitor) {
    Key key = environment.getKey();
    Tag descriptor = env.key;
    // The key is rebound against the owner's descriptor for the link created below. EdgeBuilder
    // still receives the element's original key.
    key =
        Bindings.lookup(
            delegate,
            key,
            descriptor);
    // The callback is not resolved here; resolveCallback runs only when EdgeBuilder calls the
    // supplier.
    Code expr =
        new EdgeBuilder(
                delegate,
                environment.getKey(),
                resolver,
                env.isFlagged(),
                item,
                () -> resolveCallback(visitor, env))
            .build();
    Element owner = resolver.createLink(key, expr);
    owner.attach(expr, Link.PRIVATE);
    // Static elements get shared access on the new link; all others keep the access that
    // createLink gave them.
    if (environment.isStatic()) {
      owner.setAccess(AccessKind.SHARED);
    }
    Environment edge = new Environment(env, owner);
    // The visitor sees the new block before the edge is returned to dispatch.
    item.visitBlock(edge);
    return edge;
  }

  /**
   * Only environments that pass every check get an edge. Their new elements are attached to the
   * part in a single addLinks call.
   */
  @Override
  public final void dispatch(
      Collection parts, AbstractVisitor item, ExecutorService alternatives) {
    CallbackSource visitor = delegate.getContext().getSource();
    if (!assertionsOff) {
      Iterator iterator = delegate.getRoots().getElements().iterator();
      while (iterator.hasNext()) {
        ElementInfo env = (ElementInfo) iterator.next();
        if (!assertionsOff && Bindings.isUnresolved(env.key, resolver, delegate)) {
          throw new AssertionError();
        }
      }
    }
    for (Object o : parts) {
      ElementInfo part = (ElementInfo) o;
      // Parts that are already placed are skipped whole.
      if (delegate.isPlaced(part)) {
        continue;
      }
      ArrayList toRemove = new ArrayList();
      for (Object o6 : part.getEnvironments()) {
        Environment environment = (Environment) o6;
        Element needed = environment.getElement();
        // Synthetic or skipped elements get no edge. Each continue that follows is another reason
        // to skip: the element is direct, it is public, its owner is not accessible, or its key is
        // listed in items.
        if (!needed.isSynthetic() && !needed.isSkipped()) {
          if (needed.isDirect()) {
            continue;
          }
          if (needed.getAccessFlags().isPublic()) {
            continue;
          }
          if (!delegate.checker.isAccessible(needed.getOwner(), delegate)) {
            continue;
          }
          if (delegate.getOptions().flags.items().containsKey(environment.getKey())) {
            continue;
          }
          // Skipped when delegation is disabled, the owner is flagged, the element is ok, and
          // either private access is off or the private flag is set.
          if (!delegate.isEnabled()
              && environment.getOwner().isFlagged()
              && environment.getElement().isOk()
              && (!delegate.getOptions().isPrivateAccess()
              || delegate.getOptions().flags.isPrivate())) {
            continue;
          }
          // This test does not depend on the environment, so with private set and transient unset,
          // every environment is skipped.
          if (!delegate.getOptions().flags.isTransient()
              && delegate.getOptions().flags.isPrivate()) {
            continue;
          }
          if (!isPropagatable(environment)) {
            continue;
          }
          // The key is recorded before the edge is built.
          Set callbacks = pendingCallbacks;
          if (callbacks != null) {
            callbacks.add(environment.getKey());
          }
          Environment edge = createEdge(environment.getElement(), environment.getOwner(), item, visitor);
          toRemove.add(edge.getElement());
        }
      }
      // Elements of the edges built for this part, added only if at least one edge was made.
      if (!toRemove.isEmpty()) {
        part.addLinks(toRemove);
      }
    }
    if (!assertionsOff) {
      Iterator iterator = delegate.getRoots().getElements().iterator();
      while (iterator.hasNext()) {
        ElementInfo root = (ElementInfo) iterator.next();
        if (!assertionsOff && Bindings.isUnresolved(root.key, resolver, delegate)) {
          throw new AssertionError();
        }
      }
    }
    // Runs even when tracking is off, with a null set.
    Bindings.check(pendingCallbacks, "callback ", delegate);
  }

  public static Callback resolveCallback(CallbackSource visitor, ElementInfo callee) {
    return visitor.resolve(callee);
  }
}
