/*
 * A terminal jump instruction that throws its single operand. It reports a fixed opcode, always
 * says it can throw, and prints as "throw" followed by the operand.
 */
package app.collect;

/** Throws the exception in operand 0. */
public class Throw extends JumpInstruction implements Terminal {
    public Throw(Block exception) {
        super(exception);
    }

    @Override
    public int opcode() {
        return 66;
    }

    @Override
    public boolean canThrow() {
        return true;
    }

    @Override
    public String toString() {
        return "throw " + operands.get(0);
    }
}
