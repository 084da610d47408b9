/*
 * Rewrites field-access jumps and method invocations to use wrapper members, using tables taken
 * from the class context. canResolve decides whether an expression qualifies, and expand, given
 * the same decision tree, builds the single replacement instruction or returns null. A jump's
 * operand is swapped for the descriptor that wrapperByKey gives for its declaration's link key; an
 * invocation goes through data, which picks a Lookup for the resolved target. A Lookup holds a
 * function of a PageVisitor, and evaluate or store lower classes through the shared CodeLowerer
 * only when that function is applied.
 */
package app.collect;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.function.Function;

import analysis.impl.ScopeMapper;
import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Description;
import analysis.resolve.Descriptor;
import analysis.resolve.Descriptor2;
import analysis.resolve.Key;
import analysis.resolve.Link;
import analysis.resolve.Resolution;

public final class ValueResolver
  implements InstructionRewriter
{
  /**
   * Set to true in the static block, so every check guarded by !assertionsDisabled is skipped and
   * never throws.
   */
  private static final boolean assertionsDisabled;
  
  public final ClassContext context;
  
  /**
   * Maps a link key to the Descriptor2 that replaces a jump's operand; a key missing here makes
   * canResolve reject the jump.
   */
  public final Map wrapperByKey;
  
  public final CodeLowerer lazyCache;
  
  public final Map lookupMap;
  
  /**
   * Read only for primitive targets in data, mapping a resolved value key to the key to wrap.
   */
  public final Map reverseMap;
  
  /**
   * A key with a PageIndex here gets a lookup that lowers through evaluate instead of the plain
   * lookupMap entry.
   */
  public final Map dependencies;
  
  static
  {
    assertionsDisabled = true;
  }
  
  public ValueResolver(ClassContext context)
  {
    this.context = context;
    this.lazyCache = new CodeLowerer(context);
    
    Tables tables = context.getInfo().tables;
    wrapperByKey = tables.wrapperByKey();
    reverseMap = tables.reverseMap();
    lookupMap = tables.lookupMap();
    dependencies = tables.dependencies();
  }
  
  /**
   * True for a jump only when its left operand's declaration has a link whose key wrapperByKey
   * maps to a non-null descriptor, true for an invocation when data yields a present Lookup, and
   * false for anything else.
   */
  @Override
  public final boolean canResolve(Context2 decisionTree, CfExpr expr)
  {
    boolean z = expr.isJump();
    if (z)
    {
      JumpInstruction2 target = expr.asJump();
      ScopeMapper analyzer = context.getScope();
      Descriptor2 operand = target.getLeftOperand();
      Link link = analyzer.findDeclaration(operand.owner, operand, decisionTree).getLink();
      Descriptor2 wrapper;
      if (link != null)
      {
        if ((!assertionsDisabled) && (!link.isLocal()) && (wrapperByKey.containsKey(link.getKey()))) {
          throw new AssertionError();
        }
        wrapper = (Descriptor2)wrapperByKey.get(link.getKey());
      }
      else
      {
        wrapper = null;
      }
      return wrapper != null;
    }
    if (expr.isInvocation()) {
      return data(expr.resolveTarget(), decisionTree).isPresent();
    }
    return false;
  }
  
  /**
   * Returns a one-element list, either the jump with its descriptor replaced or an invokestatic to
   * the key the Lookup resolves for objectType with the interface flag kept, and null when
   * canResolve fails or the expression is neither kind; only expr, decisionTree and objectType are
   * read.
   */
  @Override
  public final Collection expand(CfExpr expr, Emitter subtype, Writer resolutionContext, PageVisitor objectType, Context2 decisionTree, TypeNameWriter codeWriter, AbstractResolver resourceResolver, Descriptor qualifiedName)
  {
    boolean isJump = expr.isJump();
    Descriptor2 wrapper = null;
    if ((isJump) && (canResolve(decisionTree, expr)))
    {
      JumpInstruction2 target = expr.asJump();
      ScopeMapper analyzer = context.getScope();
      Descriptor2 operand = target.getLeftOperand();
      Link link = analyzer.findDeclaration(operand.owner, operand, decisionTree).getLink();
      if (link != null)
      {
        if ((!assertionsDisabled) && (!link.isLocal()) && (wrapperByKey.containsKey(link.getKey()))) {
          throw new AssertionError();
        }
        wrapper = (Descriptor2)wrapperByKey.get(link.getKey());
      }
      if ((!assertionsDisabled) && (wrapper == null)) {
        throw new AssertionError();
      }
      if ((!assertionsDisabled) && (!target.isFieldAccess()) && (!target.isPutStatic())) {
        throw new AssertionError();
      }
      return Collections.singletonList(target.withDescriptor(wrapper));
    }
    if ((expr.isInvocation()) && (canResolve(decisionTree, expr)))
    {
      MethodInsn invocationExpr = expr.resolveTarget();
      Lookup wrapperLookup = data(invocationExpr, decisionTree);
      if ((!assertionsDisabled) && (!wrapperLookup.isPresent())) {
        throw new AssertionError();
      }
      Key handleValue = wrapperLookup.resolve(objectType);
      // opcode 184 (invokestatic)
      return Collections.singletonList(new MethodInsn(184, handleValue, invocationExpr.isInterface()));
    }
    return null;
  }
  
  /**
   * A PageIndex in dependencies wins over lookupMap, and unconditional is passed through to
   * evaluate; a key found in neither gives Lookup.EMPTY via wrap.
   */
  public final Lookup lookup(Key key, boolean unconditional)
  {
    PageIndex index = (PageIndex)dependencies.get(key);
    if (index != null) {
      return new Lookup((Function<PageVisitor, Key>) page -> evaluate(unconditional, index, page));
    }
    return wrap((Key)lookupMap.get(key));
  }
  
  /**
   * Lowers the class named by value for the page and returns value itself, not whatever lowerClass
   * returns.
   */
  private Key store(Key value, PageVisitor page)
  {
    lazyCache.lowerClass(value, page);
    return value;
  }
  
  /**
   * The context parameter shadows the field, hence this.context for the tables and the scope; the
   * result is EMPTY when the caller's owner is excluded or the target does not resolve.
   */
  public final Lookup data(MethodInsn invocation, Context2 context)
  {
    if (this.context.getInfo().tables.excludedKeys().contains(context.getOwner())) {
      return Lookup.EMPTY;
    }
    MethodInsn target = invocation.resolveTarget();
    Key owner = target.getKey();
    ScopeMapper analyzer = this.context.getScope();
    Resolution resolution = analyzer.findResolution(owner, 
      target.isInterface());
    if (!resolution.isResolved()) {
      return Lookup.EMPTY;
    }
    boolean assertionsOff = assertionsDisabled;
    if ((!assertionsOff) && (resolution.getTarget() == null)) {
      throw new AssertionError();
    }
    Key value = resolution.getTarget().getValue();
    // Primitive targets skip dependencies and lookupMap and use only reverseMap.
    if (target.isPrimitive())
    {
      Key mapped = (Key)reverseMap.get(value);
      return mapped == null ? Lookup.EMPTY : wrap(mapped);
    }
    Lookup lookup = lookup(value, false);
    if (!lookup.isPresent()) {
      return Lookup.EMPTY;
    }
    // When the target applies to the caller's owner and a description exists for the caller's
    // self, that description's value is looked up unconditionally instead; otherwise the
    // conditional lookup of the resolved value stands.
    if (target.appliesTo(context.getOwner()))
    {
      Description description = analyzer.findDescription(owner, context.getSelf());
      if (description != null)
      {
        if ((!assertionsOff) && (description.getElement().isAbstract())) {
          throw new AssertionError();
        }
        return lookup(description.getValue(), true);
      }
    }
    return lookup;
  }
  
  /**
   * The unconditional path lowers the index root's key with lowerClass, while the other path lets
   * lowerConditional work from the whole index; either way the CodeLowerer's returned key is the
   * result.
   */
  public final Key evaluate(boolean unconditional, PageIndex index, PageVisitor page)
  {
    Key result;
    if (unconditional)
    {
      CodeLowerer localLazyCache = lazyCache;
      if ((!CodeLowerer.assertionsOff) && (index.getRoot().getTail() != null)) {
        throw new AssertionError();
      }
      result = localLazyCache.lowerClass(index.getRoot().getKey(), page);
    }
    else
    {
      result = lazyCache.lowerConditional(index, page);
    }
    return result;
  }
  
  /**
   * Null maps to Lookup.EMPTY, so a lookupMap miss never produces a present Lookup.
   */
  public final Lookup wrap(Key value)
  {
    if (value == null) {
      return Lookup.EMPTY;
    }
    return new Lookup((Function<PageVisitor, Key>) page -> store(value, page));
  }
}
