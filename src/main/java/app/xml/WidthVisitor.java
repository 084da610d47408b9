/*
 * Selects instructions by their operand's flag and reports an instruction's width as a long,
 * straight from the instruction itself, for use in section processing.
 */
package app.xml;

import app.flags.Flags;

import app.insn.Instruction;

import app.section.Visitor;

import app.operand.Operand;

//Matches instructions whose operand carries the width flag.
public class WidthVisitor extends Visitor<Instruction> {
    public WidthVisitor() {
    }
    
    @Override
    public boolean matchesInsn(Instruction insn) {
        Operand operand = insn.getOperand();
        // Instructions without an operand never match.
        if (operand == null) return false;
        return operand.hasFlag(Flags.WIDTH);
    }
    
    @Override
    public long getWidth(Instruction insn) {
        return insn.getWidth();
    }    
}
