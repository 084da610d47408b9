/*
 * Carries an instruction's operand, which may be null, and its width, reachable both as public
 * fields and through getters.
 */
package app.insn;

import app.operand.Operand;

/** An instruction as the section visitors see it: its operand, if any, and its width. */
public final class Instruction {
    public final Operand operand;
    public final long width;

    public Instruction(Operand operand, long width) {
        this.operand = operand;
        this.width = width;
    }

    public Operand getOperand() {
        return operand;
    }

    public long getWidth() {
        return width;
    }
}
