package app.collect;

import java.util.ArrayList;

import analysis.resolve.ClassContext;
import analysis.resolve.ConstantPool;
import app.collect.Instruction;
import analysis.resolve.Slot;
import analysis.resolve.Tag;

public final class IteratorBuilder extends BaseBuilder {

  static boolean assertionsOff() {
    return true;
  }

  public Slot startSlot;
  public Slot endSlot;

  public IteratorBuilder(final ClassContext context, final Slot startSlot, final Slot endSlot) {
    // endSlot is dereferenced here, before the fields are set, so it must not be null.
    super(context, endSlot.slotIndex);
    this.startSlot = startSlot;
    this.endSlot = endSlot;
  }

  /**
   * Emits two checks that share labelHelper. The first compares with NE on OBJECT, the second with
   * EQ on INT. Each Selector is added after its Compare and serves as that comparison's target.
   */
  public final Instruction buildInstructions() {
    final ConstantPool constantPool = this.context.descriptor();
    final ArrayList instructions = new ArrayList<>();
    final Tag tag = this.endSlot.tag;
    final ArgumentMap labelHelper = new CodeBuilder().at(0, Accessor.ofValue(tag)).build();
    final Selector checkStringSelector = new Selector();
    instructions.add(new ArgSlot(Category.categoryOf(tag), 0));
    instructions.add(new Compare(Comparison.Op.NE, Category.OBJECT, checkStringSelector));
    instructions.add(new Marker());
    instructions.add(new TypeInsn(Category.OBJECT));
    instructions.add(checkStringSelector);
    instructions.add(new Dispatch(labelHelper, Lists.of(new Accessor[0])));
    // startSlot is needed from here on. Its slotIndex is read below even when this check is off.
    if (!this.assertionsOff()) {
      if (!(this.startSlot != null)) {
        throw new AssertionError();
      }
    }
    // A new Selector is created so the second comparison gets its own target, separate from the
    // first.
    final Selector checkIntSelector = new Selector();
    instructions.add(new ArgSlot(Category.categoryOf(tag), 0));
    instructions.add(new TypedValueNode(this.startSlot.slotIndex));
    instructions.add(new Compare(Comparison.Op.EQ, Category.INT, checkIntSelector));
    instructions.add(new ArgSlot(Category.categoryOf(tag), 0));
    instructions.add(new Branch(this.startSlot.slotIndex, false));
    instructions.add(new GetFieldInsn(this.startSlot, this.startSlot));
    instructions.add(new TypeInsn(Category.categoryOf(this.startSlot.tag)));
    instructions.add(checkIntSelector);
    instructions.add(new Dispatch(labelHelper, Lists.of(new Accessor[0])));
    instructions.add(new Goto(this.endSlot.slotIndex));
    instructions.add(StackOp.of(89));
    instructions.add(new ArgSlot(Category.categoryOf(tag), 0));
    instructions.add(new Invoke(183, constantPool.methodRef(this.endSlot.slotIndex, constantPool.fieldRef(constantPool.TYPE_FIELD, tag), constantPool.MARK), false));
    instructions.add(new TypeInsn(Category.categoryOf(this.endSlot.slotIndex)));
    return this.assemble(instructions);
  }
}
