/*
 * Models a field-access instruction whose behavior is picked by its opcode and which carries a
 * left and a right descriptor that must share a tag. createCondition, emitInstruction and
 * emitOperands each switch over opcodes 178 to 181 and throw CompilationError for any other value.
 * Most work reads only the left descriptor. The right descriptor takes part only in writeOperands,
 * where it supplies the second string, and in comparison. Instances compare by opcode, then left
 * descriptor, then right descriptor.
 */
package app.collect;

import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Descriptor2;
import analysis.resolve.ExprComparator;
import analysis.resolve.Key;
import analysis.resolve.NodeTransformer;
import analysis.resolve.ResolveCache;
import analysis.resolve.Tag;

import app.parser.Config;

/**
 * A field instruction: getstatic (178), putstatic (179), getfield (180) or putfield (181).
 */
public abstract class JumpInstruction2 extends CfExpr {

  public static final int ZERO = 0;

  public final int opcode;
  public final Descriptor2 left;
  public final Descriptor2 right;

  /**
   * Passes the same descriptor as both sides, so the tag assertion in the main constructor cannot
   * fail here.
   */
  public JumpInstruction2(int opcode, Descriptor2 value) {
    this(opcode, value, value);
  }

  public JumpInstruction2(int opcode, Descriptor2 left, Descriptor2 right) {
    this.opcode = opcode;
    this.left = left;
    this.right = right;
    // The matching-tag rule is checked only when assertions are enabled. With assertions off,
    // mismatched descriptors are accepted silently.
    assert left.tag == right.tag;
  }

  @Override
  public final AccessResolution.AccessResult createCondition(AccessResolution.MethodResolver methodResolver, Code code, Context2 env) {
    // Only the left descriptor is resolved. For example, a getfield (180) goes to resolveComplex
    // with this.left and the given environment.
    switch (opcode) {
      case 178: {
        return methodResolver.resolveBinary(this.left, env);
      }
      case 179: {
        return methodResolver.resolveTernary(this.left, env);
      }
      case 180: {
        return methodResolver.resolveComplex(this.left, env);
      }
      case 181: {
        return methodResolver.resolveLabeled(this.left, env);
      }
      default: {
        throw new CompilationError(StringBuf.newBuilder("Unexpected opcode ").append(opcode).toString());
      }
    }
  }

  public int getOpcode() {
    return opcode;
  }

  @Override
  public final void emitInstruction(CodeVisitor codeVisitor, Key code, ClassContext context, Descriptor descriptor) {
    switch (opcode) {
      case 178: {
        codeVisitor.visitAccessor(Accessor.ofValue(this.left.tag));
        break;
      }
      case 179: {
        codeVisitor.visitTag(this.left.tag);
        break;
      }
      case 180: {
        // For getfield, the altTag is visited first, and the value accessor for the tag is then
        // applied to the visitor that this call returns, not to the original one.
        codeVisitor.visitTag(this.left.altTag).visitAccessor(Accessor.ofValue(this.left.tag));
        break;
      }
      case 181: {
        CodeVisitor target = codeVisitor.visitTag(this.left.tag);
        Tag altTag = this.left.altTag;
        // The predicate combines the visitor's accessor check and access-tag check. It is used for
        // the branch visited on altTag below, starting from the unwrapped visitor that the tag
        // visit returned.
        BiPredicate predicate = BiPredicates.anyOf(
          (accessor, tag) -> {
            return codeVisitor.checkAccessor((Accessor) accessor, (Tag) tag);
          },
          (accessor, tag) -> {
            return codeVisitor.checkAccessTag((Accessor) accessor, (Tag) tag);
          }
        );
        CodeVisitor.visitBranch(target.unwrap(), altTag, predicate);
        break;
      }
      default: {
        throw new CompilationError(StringBuf.newBuilder("Unexpected opcode ").append(opcode).toString());
      }
    }
  }

  /**
   * Writes this instruction to the given visitor.
   */
  @Override
  public final void writeOperands(
      ClassContext context,
      Context2 env,
      Descriptor targetDesc,
      NodeTransformer rename,
      WriterState visitable,
      Config config,
      Dependency dependency,
      DelegatingVisitor delegatingVisitor) {
    // Both descriptors pass through the renaming transformer before any name is looked up, so the
    // config sees renamed descriptors. The owner string comes from the left altTag, the second
    // string from the right descriptor, and the last from the left tag.
    Descriptor2 leftDesc = rename.accumulateOne(null, this.left);
    Descriptor2 rightDesc = rename.accumulateOne(null, this.right);
    String owner = config.tagName(leftDesc.altTag);
    String res = config.describe(rightDesc).toString();
    String desc = config.describeTag(leftDesc.tag).toString();
    delegatingVisitor.visitFieldInsn(opcode, owner, res, desc);
  }

  @Override
  public final void emitOperands(CodeEmitter2 emitter, OperandStack operandStack, Flow flow) {
    // The number of stack entries each opcode consumes: getstatic pops none, getfield pops one,
    // putstatic pops one and putfield pops two. The stack must hold at least that many entries.
    Tag tag = this.left.tag;
    switch (opcode) {
      case 178: {
        emitter.emitLoad(operandStack.lookup(tag).index, this.left);
        return;
      }
      case 180: {
        // For getfield, the popped entry is paired with the slot looked up by the left tag. The
        // lookup does not pop.
        IndexedEntry2 otherTag2 = operandStack.pop();
        emitter.emitPair(operandStack.lookup(tag).index, otherTag2.index, this.left);
        return;
      }
      case 181: {
        // The first pop takes the top entry as current2 and the second takes the entry beneath it
        // as replacement. Swapping these two lines would swap the emitted operands.
        IndexedEntry2 current2 = operandStack.pop();
        IndexedEntry2 replacement = operandStack.pop();
        emitter.emitMixed(current2.index, replacement.index, this.left);
        return;
      }
      case 179: {
        emitter.emitStore(operandStack.pop().index, this.left);
        return;
      }
      default: {
        throw new CompilationError(StringBuf.newBuilder("Unexpected opcode ").append(opcode).toString());
      }
    }
  }

  @Override
  public final void accept(Dispatcher2 dispatcher) {
    dispatcher.visitJump(this);
  }

  @Override
  public final int matchWith(CfExpr other, ExprComparator predicateFactory, ResolveCache cache) {
    // The other expression is viewed through asJump, and the comparator orders the pair by the
    // keys set in configureComparators.
    return predicateFactory.compareWith(this, other.asJump(), comparison -> configureComparators(comparison));
  }

  public Descriptor2 getLeftOperand() {
    return this.left;
  }

  @Override
  public final int getInstructionType() {
    return this.opcode;
  }

  @Override
  public final boolean isFieldLike() {
    return true;
  }

  // getfield or getstatic
  public final boolean isFieldAccess() {
    return this.opcode == 180 || this.opcode == 178;
  }

  public final boolean isGetStatic() {
    return this.opcode == 178;
  }

  public final boolean isPutStatic() {
    return this.opcode == 179;
  }

  @Override
  public final boolean isDefined() {
    return true;
  }

  public static int opcodeOf(JumpInstruction2 current) {
    return current.opcode;
  }

  public static Descriptor2 leftOf(JumpInstruction2 current) {
    return current.left;
  }

  public static Descriptor2 rightOf(JumpInstruction2 current) {
    return current.right;
  }

  /**
   * Keys apply in order of precedence: opcode first, then the left descriptor, then the right one,
   * each later key deciding only when the earlier ones are equal.
   */
  public static void configureComparators(Comparison2 comparison) {
    comparison
      .comparingInt((ToIntFunction<JumpInstruction2>) current -> opcodeOf(current))
      .thenComparing((Function<JumpInstruction2, Descriptor2>) current -> leftOf(current))
      .thenComparing((Function<JumpInstruction2, Descriptor2>) current -> rightOf(current));
  }

  @Override
  public final JumpInstruction2 asJump() {
    return this;
  }

  public abstract JumpInstruction2 withDescriptor(Descriptor2 descriptor);
}
