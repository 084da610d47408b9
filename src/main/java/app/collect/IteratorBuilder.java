/*
 * Lowers a fixed instruction sequence for a start and end slot into Code through the inherited
 * build. Argument 0, typed by endSlot.type, is compared first; on the fall-through path a null
 * object is produced. Otherwise it is compared against startSlot.owner and, unless that jump is
 * taken, read through startSlot as a field. At the second join the value is cast to endSlot.owner,
 * argument 0 is loaded again, and endSlot.owner's constructor reference is called.
 */
package app.collect;

import java.util.ArrayList;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Code;
import analysis.resolve.Descriptor2;
import analysis.resolve.Tag;

public final class IteratorBuilder extends BaseLowerer {

  static boolean assertionsOff() {
    return true;
  }

  public Descriptor2 startSlot;
  public Descriptor2 endSlot;

  /**
   * endSlot must be non-null because its owner is read before any field is stored; startSlot is
   * not checked here.
   */
  public IteratorBuilder(final ClassContext context, final Descriptor2 startSlot, final Descriptor2 endSlot) {
    super(context, endSlot.owner);
    this.startSlot = startSlot;
    this.endSlot = endSlot;
  }

  public final Code buildInstructions() {
    final Descriptor constantPool = this.context.descriptor();
    final ArrayList instructions = new ArrayList<>();
    final Tag tag = this.endSlot.type;
    // Frame state shared by both labels, built from the slot array {0} and one Accessor for tag.
    final LocalTypes labelHelper = new LocalTypes(new int[] {0}, new Accessor[] {Accessor.ofValue(tag)}, 0);
    final Label checkStringSelector = new Label();
    instructions.add(new ArgSlot(Category.of(tag), 0));
    // When the comparison holds, control jumps past the null path to checkStringSelector;
    // otherwise NullInsn and TypeInsn with Category.OBJECT run.
    instructions.add(new CompareJump(Comparison.Op.NE, Category.OBJECT, checkStringSelector));
    instructions.add(new NullInsn());
    instructions.add(new TypeInsn(Category.OBJECT));
    instructions.add(checkStringSelector);
    // Each label is followed by a FrameInsn from labelHelper and a fresh empty ArrayDeque, so both
    // join points declare the same frame.
    instructions.add(new FrameInsn(labelHelper, new java.util.ArrayDeque<>()));
    if (!this.assertionsOff()) {
      if (!(this.startSlot != null)) {
        throw new AssertionError();
      }
    }
    final Label checkIntSelector = new Label();
    instructions.add(new ArgSlot(Category.of(tag), 0));
    instructions.add(new TypedValueNode(this.startSlot.owner));
    // On EQ control goes straight to checkIntSelector; otherwise argument 0 is reloaded, passed
    // through Branch for startSlot.owner and read by GetFieldInsn on startSlot.
    instructions.add(new CompareJump(Comparison.Op.EQ, Category.INT, checkIntSelector));
    instructions.add(new ArgSlot(Category.of(tag), 0));
    instructions.add(new Branch(this.startSlot.owner));
    instructions.add(new GetFieldInsn(this.startSlot, this.startSlot));
    instructions.add(new TypeInsn(Category.of(this.startSlot.type)));
    instructions.add(checkIntSelector);
    instructions.add(new FrameInsn(labelHelper, new java.util.ArrayDeque<>()));
    instructions.add(new CheckCast(this.endSlot.owner));
    instructions.add(StackOp.of(89));
    instructions.add(new ArgSlot(Category.of(tag), 0));
    // The reference names endSlot.owner with constantPool.constructorName and a prototype that
    // protoOf builds from voidTag and tag.
    instructions.add(new MethodInsn(183, constantPool.methodRef(this.endSlot.owner, constantPool.protoOf(constantPool.voidTag, tag), constantPool.constructorName), false));
    instructions.add(new TypeInsn(Category.of(this.endSlot.owner)));
    return this.build(instructions);
  }
}
