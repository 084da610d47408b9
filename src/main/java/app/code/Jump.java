package app.code;

import java.util.ArrayList;

import app.defaults.ConstValue;
import app.types.FixedTypeList;
import app.types.Type;
import app.types.TypeList;

/**
 * A branching instruction with case targets and a default target.
 */
@SuppressWarnings("SameParameterValue")
public final class Jump extends Insn {
  /** The targeted cases for a lookup or table swap. */
  public final ArrayList<ConstValue> targets;

  /** The targeted default case for table switches or lookup switches. */
  public final ConstValue defaultTarget;

  /**
   * Create a new jump instruction.
   *
   * @param opcode           the opcode
   * @param data             the instruction data
   * @param frame            the frame to use
   * @param targets          the targeted cases for a lookup or table swap.
   * @param defaultTarget the targeted default case for table switches or lookup switches
   */
  public Jump(
      Opcode opcode,
      RegSpec data,
      Frame frame,
      ArrayList<ConstValue> targets,
      ConstValue defaultTarget) {
    super(opcode, data, null, frame);

    // Ensure that the opcode has the expected branchingness
    if (opcode.getBranchingness() != 1) {
      throw new IllegalArgumentException(
          "opcode with invalid branchingness: " + opcode.getBranchingness());
    }

    // The list is kept by reference, and getTargets returns that same list, so outside changes
    // show through.
    this.targets = targets;
    this.defaultTarget = defaultTarget;
  }

  @Override
  public Insn withNewRegisters(LocalItem source, Frame returns) {
    // The source argument is ignored. Only the frame changes, and the targets and default target
    // are shared with this instance.
    return new Jump(this.getOpcode(), this.getRegSpec(), returns, this.targets, this.defaultTarget);
  }

  @Override
  public void accept(Insn.Visitor visitor) {
    visitor.visitJump(this);
  }

  @Override
  public Insn withType(Type ref) {
    throw new UnsupportedOperationException("unsupported");
  }

  @Override
  public TypeList getTypes() {
    // A jump reports no types.
    return FixedTypeList.EMPTY;
  }

  /**
   * Gets the default target for a jump.
   *
   * @return the default target
   */
  public ConstValue getDefaultTarget() {
    return defaultTarget;
  }

  /** @return the targeted cases for a lookup or table swap */
  public ArrayList<ConstValue> getTargets() {
    return targets;
  }
}
