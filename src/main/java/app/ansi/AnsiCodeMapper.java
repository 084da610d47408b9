/*
 * Maps an instruction's opcode value to an ANSI color parameter string, returning "39" for every
 * value other than 20000, 30000 and 40000.
 */
package app.ansi;

import instruction.Instruction;

import mapping.CodeMapper;

public class AnsiCodeMapper extends CodeMapper<Instruction> {
    @Override
    public String toCode(Instruction from) {
        switch (from.getOpcode().getValue()) {
            case 20000: {
                return "34";
            }
            case 30000: {
                return "31";
            }
            case 40000: {
                return "1;31";
            }
            default: {
                return "39";
            }
        }
    }
}
