/*
 * An instruction of size 2 holding an opcode and an int operand; visitors get both through
 * visitVarOperand and then the attached data, and copies keep the opcode, the value and the
 * attached data.
 */
package app.collect;

import java.util.Map;

public final class PushInstruction extends ConstantBase {
  @Override
  public final int size() {
    return 2;
  }

  public int value;

  public PushInstruction(final int opcode, final int value) {
    super(opcode);
    this.value = value;
  }

  @Override
  public final void accept(final DelegatingVisitor visitor) {
    visitor.visitVarOperand(opcode, value);
    visitAttached(visitor);
  }

  @Override
  public final ConstantBase copy(final Map labels) {
    return new PushInstruction(opcode, value).copyAttachedFrom(this);
  }
}
