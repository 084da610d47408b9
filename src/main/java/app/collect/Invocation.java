/*
 * Models a call-like instruction that has a non-null receiver descriptor and answers resolution
 * and applicability questions for it against a class context and a solution. Resolution finds a
 * Link for the receiver, either through the scope or, for non-local lookups, through the frame
 * found by the receiver key. The applicability checks find the receiver's declaration in the scope
 * and then walk an ordered chain of cases in isApplicable. Subclasses supply the value block that
 * canInline inspects.
 */
package app.collect;

import java.util.Collections;
import java.util.List;

import analysis.impl.ScopeMapper;
import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Declaration;
import analysis.resolve.Descriptor2;
import analysis.resolve.Frame;
import analysis.resolve.FrameView;
import analysis.resolve.KeyedEntry;
import analysis.resolve.Link;
import app.graph.Mapper;
import analysis.resolve.Scope;

public abstract class Invocation extends AbstractInstruction {

  /**
   * Checked only by an assert, so a null receiver is rejected only when assertions are enabled.
   */
  public final Descriptor2 receiver;

  public Invocation(Descriptor2 receiver, Block owner, Block op) {
    this(receiver, owner, Collections.singletonList(op));
  }

  public Invocation(Descriptor2 receiver, Block owner, List args) {
    super(owner, args);
    assert receiver != null;
    this.receiver = receiver;
  }

  public Descriptor2 getReceiver() {
    return receiver;
  }

  @Override
  public final boolean isNative() {
    return true;
  }

  @Override
  public final Invocation asCall() {
    return this;
  }

  @Override
  public final boolean isCall() {
    return true;
  }

  /**
   * Does the same as isSatisfiedBy but takes the guard from the caller; isSatisfiedBy always
   * passes BoolExpr.TRUE.
   */
  public final boolean checkWith(ClassContext source, Context2 solution, BoolExpr guard) {
    ScopeMapper scope = source.getScope();
    Declaration decl = scope.findDeclaration(receiver.key, receiver, solution);
    return isApplicable(source, solution, guard, decl);
  }

  @Override
  public final Candidate findCandidate(ClassContext source, Context2 solution) {
    // Casts the scope to Mapper, so this needs a Mapper scope and a defined receiver. With no link
    // found, it returns Candidates.none().
    assert isReceiverDefined();
    Link link = ((Mapper) source.getScope()).lookup(getReceiver()).getLink();
    if (link != null) {
      return link.getTarget().getCandidate();
    }
    return Candidates.none();
  }

  @Override
  final public Result resolve(ClassContext source, Context2 solution) {
    // Trivial calls stop at once as unresolved, before any lookup.
    if (isTrivial(source, solution)) {
      return Unresolved.instance();
    }
    if (isReceiverDefined()) {
      Descriptor2 r = getReceiver();
      Link link;
      if (source.isLocalLookup()) {
        link = source.getScope().lookup(r).getLink();
      } else {
        // Non-local lookups first find the frame by receiver key; a missing frame counts as no
        // link.
        Frame frame = source.lookup(r.key);
        link = frame != null ? frame.findLink(r) : null;
      }
      if (link != null) {
        return new Resolved(link);
      }
      return Unresolved.instance();
    }
    // With no defined receiver, the call must be local, and the result is the empty set, not
    // unresolved.
    assert isLocal();
    return EmptySet.getInstance();
  }

  @Override
  public final boolean isSatisfiedBy(ClassContext source, Context2 solution) {
    BoolExpr guard = BoolExpr.TRUE;
    ScopeMapper scope = source.getScope();
    Descriptor2 r = this.receiver;
    Declaration decl = scope.findDeclaration(r.key, r, solution);
    return isApplicable(source, solution, guard, decl);
  }

  /**
   * Checks run in order, and any early match returns true. An unbound declaration, a link kind
   * that differs from isGround(), or a binding from another context that fails to resolve each
   * count as applicable. Only a local lookup can reach the later checks.
   */
  public final boolean isApplicable(ClassContext source, Context2 solution, BoolExpr guard,
      Declaration decl) {
    if (!decl.isBound()) {
      return true;
    }
    Declaration.Binding<?> binding = decl.getBinding();
    Link link = binding.getLink();
    if (link.getKind() != isGround()) {
      return true;
    }
    if (binding.getContext() != solution.getSelf()
        && binding.resolveIn(solution, source.getScope().isExact()).isUnresolved()) {
      return true;
    }
    // For wrapper or global calls under a non-final guard, a first operand that is constant or has
    // a pending type makes the call applicable.
    if ((this instanceof WrapperInvocation || isGlobal()) && !guard.isFinal()) {
      Block first = operands.get(0);
      if (first.isConstantIn(source) || first.type.isPending()) {
        return true;
      }
    }
    if (!source.isLocalLookup()) {
      return false;
    }
    // A link matters only for ground calls whose guard is not static.
    boolean hasLink = isGround() && !guard.isStatic();

    if (hasLink) {
      // In a cached scope, a binding already registered under this link key makes the call not
      // applicable.
      if (source.getScope().isCached()
          && source.getScope().getRegistry().bindings.containsKey(link.getKey())) {
        return false;
      }
      if (this.receiver.key.isAccessibleFrom(solution, source)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Inlining needs a literal guard that is true after any wrapper is removed. A bound, final
   * target refuses inlining, and a bound, local target defers to its own guard.
   */
  public final boolean canInline(ClassContext source, Link dest) {
    assert isLocal();
    
    Literal guard = this.value().asLiteral();
    if (guard.isWrapped()) {
      guard = guard.getWrapper().getInner();
    }
    if (!guard.isTrue()) {
      return false;
    }
    Candidate target = dest.getTarget().getCandidate();
    if (target.isBound()) {
      if (target.isFinal()) {
        return false;
      }
      if (target.isLocal()) {
        return target.getGuard().holdsFor(source);
      }
    }
    Mapper scope = source.getScope();
    Block block = value().getInner();
    // Complex or indirect blocks fall back to Checks.test with the guard kind and the scope
    // default.
    if (block.isComplex() || !block.item.isDirect()) {
      return Checks.test(source, guard.kind(), source.getScope().getDefault());
    }
    // A missing frame for the descriptor index allows inlining, but a frame without a target
    // forbids it.
    Frame arguments = source.lookup(block.item.getDescriptor().index);
    if (arguments == null) {
      return true;
    }
    if (arguments.target == null) {
      return false;
    }
    // Inlining then needs a found KeyedEntry whose key is resolved and whose frame view exists and
    // has entries.
    Found found = scope.lookupIn(arguments, source.getSource().symbols.frames).getFound();
    if (found != null) {
      FrameView entries;
      return (((KeyedEntry) found.getValue()).key.isResolved()
        && (entries = source.lookup(((KeyedEntry) found.getValue()).key)) != null
        && entries.hasEntries());
    }
    return false;
  }

  public abstract Block value();

  public final int getIndex() {
    return Indexer.indexOf(receiver.index);
  }
}
