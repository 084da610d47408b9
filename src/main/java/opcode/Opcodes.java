/*
 * Builds a mnemonic table from ASM's Printer.OPCODES in lower case. codeOf searches it, nameOf
 * reads it with a bounds check, and kindOf sorts opcodes into operand formats by numeric ranges,
 * without using the table.
 */
package opcode;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.objectweb.asm.util.Printer;

/**
 * JVM opcodes by mnemonic (lower case, as the assembler writes them) and the operands each takes.
 */
public final class Opcodes {
    /** The mnemonics in lower case, at the index of their opcode. */
    private static final List<String> NAMES =
            Arrays.stream(Printer.OPCODES).map(name -> name.toLowerCase(Locale.ROOT)).toList();

    private Opcodes() {
    }

    /** @return the opcode of the mnemonic, or -1 for a name that is not one */
    public static int codeOf(String name) {
        // A linear search that matches lower case only, so "ILOAD" gives -1.
        return NAMES.indexOf(name);
    }

    /** @return the mnemonic of the opcode, or "?" for a value that is not one */
    public static String nameOf(int opcode) {
        // Values outside the table, such as -1 or 300, give "?".
        return opcode >= 0 && opcode < NAMES.size() ? NAMES.get(opcode) : "?";
    }

    /**
     * The short forms that carry their operand in the opcode (iload_0 and the like) and wide have
     * no format: they are UNKNOWN.
     */
    public static OperandKind kindOf(int opcode) {
        // These cover nop and the constants, array loads, array stores and the stack, arithmetic,
        // conversion and compare instructions, returns, arraylength, athrow, and monitorenter and
        // monitorexit. Any value at or below 15, negatives included, counts as no-args.
        if (opcode <= 15 || opcode >= 46 && opcode <= 53 || opcode >= 79 && opcode <= 131
                || opcode >= 133 && opcode <= 152 || opcode >= 172 && opcode <= 177
                || opcode == 190 || opcode == 191 || opcode == 194 || opcode == 195) {
            return OperandKind.NO_ARGS;
        }
        // The loads iload to aload, the stores istore to astore, and ret take a local slot.
        if (opcode >= 21 && opcode <= 25 || opcode >= 54 && opcode <= 58 || opcode == 169) {
            return OperandKind.VAR;
        }
        // The if instructions, goto and jsr, plus ifnull and ifnonnull.
        if (opcode >= 153 && opcode <= 168 || opcode == 198 || opcode == 199) {
            return OperandKind.JUMP;
        }
        if (opcode >= 178 && opcode <= 181) {
            return OperandKind.FIELD;
        }
        if (opcode >= 182 && opcode <= 185) {
            return OperandKind.METHOD;
        }
        // bipush and sipush, the three ldc forms, iinc, the switches, invokedynamic, the type
        // instructions (new, anewarray, checkcast, instanceof), newarray, and multianewarray.
        // Everything else is UNKNOWN, including the short loads and stores, wide, goto_w and
        // jsr_w.
        switch (opcode) {
            case 16: case 17: return OperandKind.INT;
            case 18: case 19: case 20: return OperandKind.LDC;
            case 132: return OperandKind.IINC;
            case 170: case 171: return OperandKind.SWITCH;
            case 186: return OperandKind.INVOKE_DYNAMIC;
            case 187: case 189: case 192: case 193: return OperandKind.TYPE;
            case 188: return OperandKind.NEW_ARRAY;
            case 197: return OperandKind.NEW_MULTI_ARRAY;
            default: return OperandKind.UNKNOWN;
        }
    }
}
