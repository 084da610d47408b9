/*
 * Builds two small method bodies as Code objects for the holder of the given method, taking the
 * types, prototypes and names they reference from the input's constant pool. Each body tests its
 * first argument with an object compare-jump and runs a short sequence only when the jump is not
 * taken. Both paths meet at a label whose frame lists slot 0 as Object with an empty stack, then
 * an inline policy and an end label follow. Neither body has extra buffers or attributes.
 */
package app.collect;

import java.util.ArrayDeque;
import java.util.Arrays;

import analysis.resolve.Code;
import analysis.resolve.Key;
import text.Describable;

public abstract class InstructionFactory {
  /**
   * On the fall-through path calls toString, a pool reference on the object type with a string
   * prototype, and pops its result, so only the call itself has an effect.
   */
  public static Code createStringWrapper(Input2 input, Key method) {
    final Label onNonFinal = new Label();
    final Label nonZero = new Label();
    final Label zero = new Label();
    final Label end = new Label();
    return new Code(
        method.getHolder(),
        1,
        1,
        Buffer2.instructions(
            onNonFinal,
            new ArgSlot(Category.OBJECT, 0),
            new CompareJump(Comparison.Op.EQ, Category.OBJECT, zero),
            nonZero,
            new ArgSlot(Category.OBJECT, 0),
            new MethodInsn(
                0xB6,
                input.pool.methodRef(
                    input.pool.objectType,input.pool.protoOf(input.pool.stringType),
                    input.pool.stringOf("toString")),
                false),
            new StackOp(StackOp.Op.Pop),
            zero,
            new FrameInsn(
                new LocalTypes(
                    new int[] {0},
                    new Accessor[] {Accessor.ofValue(input.pool.objectType)},
                    0),
                new ArrayDeque<>(Arrays.asList())),
            new DefaultInlinePolicy(),
            end),
        Buffer2.empty(),
        Buffer2.empty(),
        Describable.UNKNOWN,
        Attributes2.none());
  }

  /**
   * On the fall-through path casts to ClassCastException, duplicates the top of the stack and
   * calls that type's <init> with a void prototype; the instructions go through
   * instructionsWithRest.
   */
  public static Code createCastWrapper(Input2 input, Key method) {
    final Label start = new Label();
    final Label nonZero = new Label();
    final Label onNonFinal = new Label();
    final Label end = new Label();
    return new Code(
        method.getHolder(),
        2,
        1,
        Buffer2.instructionsWithRest(
            start,
            new ArgSlot(Category.OBJECT, 0),
            new CompareJump(Comparison.Op.EQ, Category.OBJECT, onNonFinal),
            nonZero,
            new CheckCast(input.pool.typeOf("Ljava/lang/ClassCastException;")),
            new StackOp(StackOp.Op.Dup),
            new MethodInsn(0xB7,
              input.pool.methodRef(
               input.pool.typeOf("Ljava/lang/ClassCastException;"),
               input.pool.protoOf(input.pool.voidType),
               input.pool.stringOf("<init>")),false),
            new DefaultVisitor(),
            onNonFinal,
            new FrameInsn(
                new LocalTypes(
                    new int[] {0},
                    new Accessor[] {Accessor.ofValue(input.pool.objectType)},
                    0),
                new ArrayDeque<>(Arrays.asList())),
            new DefaultInlinePolicy(),
            end),
        Buffer2.empty(),
        Buffer2.empty(),
        Describable.UNKNOWN,
        Attributes2.none());
  }
}
