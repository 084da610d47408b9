package analysis.resolve;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import app.collect.StringBuf;
import app.collect.Options2;
import app.collect.TypeNameFormatter;

/**
 * Maps types and keys by delegating to an enclosing transformer and adapting the results.
 * Mapped array types are cached.
 */
public abstract class DelegatingTypeMapper extends NodeTransformer {
  // Fixed to true, so the assertion checks below never fire.
  public static final boolean assertionsDisabled = true;

  /**
   * Keyed by array type and never cleared. A base type that maps to itself keeps the original
   * array instance.
   */
  public final ConcurrentHashMap cache = new ConcurrentHashMap();
  public final Descriptor owner;
  public NodeTransformer next;

  public DelegatingTypeMapper(ClassContext current) {
    this(current.getDescriptor(), current.getTransformer());
  }

  public DelegatingTypeMapper(Descriptor enclosingType, NodeTransformer delegate) {
    super(0);
    this.owner = enclosingType;
    this.next = delegate;
  }

  /**
   * Returns the descriptor this mapper was created with.
   */
  public final Descriptor getOwner() {
    return owner;
  }

  @Override
  public final Tag updateKey(NodeTransformer current, Tag result) {
    if (!assertionsDisabled && !result.isClassType()) {
      throw new AssertionError(
          TypeNameFormatter.appendTypeName(
              result, StringBuf.newBuilder("Expected class type, but was `"), "`"));
    }
    // A request that has come back to this mapper ends here. Any other request goes to the
    // enclosing transformer and is then adapted by wrapResult.
    if (this == current) {
      return result;
    } else {
      return wrapResult(
          next.updateKey(
              NodeTransformer.current(),
              result));
    }
  }

  @Override
  public final boolean isRootState() {
    return false;
  }

  @Override
  public final boolean hasParent() {
    return true;
  }

  @Override
  public final DelegatingTypeMapper getParent() {
    // Each mapper reports itself as its own parent, so walking the chain visits every mapper once
    // and stops at the first transformer without a parent.
    return this;
  }

  public final NodeTransformer getEnclosing() {
    return next;
  }

  public final void runWithEnclosing(NodeTransformer next, Runnable action) {
    NodeTransformer old = this.next;
    // The previous enclosing transformer is put back after the action runs.
    this.next = next;
    action.run();
    this.next = old;
  }

  @Override
  public final Tag canonicalize(NodeTransformer current, Tag type) {
    if (this == current || type.isPrimitiveType() || type.isVoidType() || type.isNullType()) {
      return type;
    }
    // Arrays are mapped through their base type, recursively. For example, int[][] has base int[],
    // whose base int is primitive, so both come back as the same instances.
    if (type.isArrayType()) {
      Tag result = (Tag) cache.get(type);
      if (result == null) {
        Tag doubleNested = type.getBaseType(owner);
        Tag next = canonicalize(NodeTransformer.current(), doubleNested);
        result = doubleNested == next ? type : type.withBaseType(owner, next);
        cache.put(type, result);
      }
      return result;
    } else {
      return updateKey(NodeTransformer.current(), type);
    }
  }

  public abstract Tag wrapResult(Tag type);

  /** The canonical types of the given types. */
  public final Set<Tag> canonicalKeys(Set<Tag> types) {
    Set<Tag> canonical = new HashSet<>();
    types.forEach(type -> canonical.add(canonicalize(NodeTransformer.current(), type)));
    return canonical;
  }

  /**
   * Walks this mapper and its enclosing mappers and returns the first one for which
   * `predicate` is true.
   *
   * @return If found, returns the state. Otherwise, `null`.
   */
  public final DelegatingTypeMapper findInChain(Predicate predicate) {
    for (NodeTransformer state = this; state.hasParent(); ) {
      DelegatingTypeMapper next = state.getParent();
      if (predicate.test(next)) {
        return next;
      }
      // Moves on to the transformer enclosing the mapper just tested.
      state = next.next;
    }
    return null;
  }

  /**
   * Searches the enclosing mappers for the first one matching either predicate.
   *
   * @param match The mapper being looked for.
   * @param stopWhen Ends the search without a result when it matches first.
   * @return The matching mapper, or `null`.
   */
  public final DelegatingTypeMapper findFirstMatching(Predicate match, Predicate stopWhen) {
    // A single walk with both predicates stops at whichever matches first. If that mapper also
    // matches stopWhen, the stop wins.
    DelegatingTypeMapper state = findFromParent(match.or(stopWhen));
    if (state == null || stopWhen.test(state)) {
      // Nothing found, or the search reached a mapper matching the stop predicate.
      return null;
    } else {
      // Found a matching mapper before any stop.
      return state;
    }
  }

  public final DelegatingTypeMapper findFromParent(Predicate predicate) {
    NodeTransformer parent = next;
    // The search starts at the enclosing transformer, so this mapper is never tested.
    return parent.hasParent() ? parent.getParent().findInChain(predicate) : null;
  }

  public abstract Key adaptArgs(Key key);

  public abstract MemberInfo adaptResult(MemberInfo memberInfo, Key key);

  private MemberInfo mapResult(ResultMapper resultMapper, Key callSite, MemberInfo result) {
    return resultMapper.apply(adaptResult(result, callSite));
  }

  public abstract BranchInsn mapFinallyResult(BranchInsn branchInsn);

  private BranchInsn applyRewriter(Rewriter ops, BranchInsn insn) {
    return ops.rewrite(mapFinallyResult(insn));
  }

  public final boolean isFixedPoint(Tag type) {
    // Uses reference equality, relying on canonicalize to return the same instance for unchanged
    // types.
    return canonicalize(NodeTransformer.current(), type) == type;
  }

  public static MemberInfo identity(MemberInfo result) {
    return result;
  }

  @Override
  public BranchInsn expandWith(Descriptor2 caller, NodeTransformer delegate, Rewriter rewriter) {
    if (this == delegate) {
      return NodeTransformer.current().expandWith(caller, delegate, rewriter);
    } else {
      // The rewriter is applied after this mapper's mapFinallyResult.
      return next.expandWith(
          caller,
          delegate,
          b -> applyRewriter(rewriter, b));
    }
  }

  @Override
  public MemberInfo rewrite(
      Key caller, Key callSite, Options2 ops, NodeTransformer delegate) {
    if (caller.getHolder().isArrayType()) {
      // Only the holder is mapped; the other types must already be unchanged by this mapper.
      if (!assertionsDisabled) {
        Tag returnType = caller.getReturnType();
        if (canonicalize(NodeTransformer.current(), returnType) != caller.getReturnType()) {
          throw new AssertionError();
        }
      }
      if (!assertionsDisabled
          && !caller.getParameterTypes().stream().allMatch(this::isFixedPoint)) {
        throw new AssertionError();
      }
      // For array holders the result is built here with only the holder mapped, and the call is
      // not forwarded.
      PlanBuilder link = MemberInfo.createEmpty();
      link.source = caller.withHolder(
          canonicalize(NodeTransformer.current(), caller.getHolder()),
          owner);
      return link.setTarget(ops).build();
    } else {
      // Forward traversal to the delegate.
      if (!assertionsDisabled && !caller.getHolder().isClassType()) {
        throw new AssertionError();
      }
      return rewriteWith(caller, callSite, ops, delegate, DelegatingTypeMapper::identity);
    }
  }

  @Override
  public MemberInfo rewriteWith(
      Key caller, Key callSite, Options2 result, NodeTransformer delegate, ResultMapper mapper) {
    if (this == delegate) {
      NodeTransformer root = NodeTransformer.current();
      return root.rewriteWith(caller, callSite, result, root, mapper);
    } else {
      // The call site is adapted on the way down. The result is adapted with the unadapted call
      // site before the outer mapper runs.
      return next.rewriteWith(
          caller,
          adaptArgs(callSite),
          result,
          delegate,
          delegateResult -> mapResult(mapper, callSite, delegateResult));
    }
  }

  @Override
  public String mapName(String type) {
    return next.mapName(type);
  }
}
