package app.code;

/**
 * A static compute merger.
 */
public interface Merger {
  /**
   * Get the assumed size of the execution.
   *
   * @return the size
   */
  @SuppressWarnings("unused")
  int getSize();

  /**
   * Executes the opcode against the frame.
   *
   * @param opcode the opcode
   * @param stack the frame
   * @return the result of the execution
   */
  boolean execute(Opcode opcode, Frame stack);

  /**
   * Checks if both local items are assignable.
   *
   * @param opcode the opcode
   * @param target the target local
   * @param existing the existing local
   * @return the result if assignable by the specified method
   */
  boolean isAssignable(Opcode opcode, LocalItem target, LocalItem existing);
}
