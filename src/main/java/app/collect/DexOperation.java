package app.collect;

import java.util.List;

/**
 * An operation as the dex instruction set has it, for the kinds that have no class of their own:
 * the dex opcode, what the instruction names by index (the pool's string, type, field or
 * prototype; the index itself when there is no pool; null when it names nothing) and its
 * literal or payload.
 */
public class DexOperation extends AbstractInstruction {
    public final int dexOpcode;
    public final Object item;
    public final long literal;

    public DexOperation(int dexOpcode, Object item, long literal, Block out, List<? extends Block> in) {
        super(out, in);
        this.dexOpcode = dexOpcode;
        this.item = item;
        this.literal = literal;
    }

    /** A const-string (16), const-class (12), static field read (59) or another operation (17). */
    @Override
    public int opcode() {
        int op = dexOpcode;
        return op == 0x1a || op == 0x1b ? 16 : op == 0x1c ? 12 : op >= 0x60 && op <= 0x66 ? 59 : 17;
    }

    @Override
    public boolean isResolved() {
        return !(item instanceof Integer);
    }

    /** What may throw: as bytecode.decode.Instruction.isJump tells for the opcode. */
    @Override
    public boolean canThrow() {
        int op = dexOpcode;
        switch (op) {
            case 0x93: case 0x94: case 0x9e: case 0x9f:
            case 0xb3: case 0xb4: case 0xbe: case 0xbf:
            case 0xd3: case 0xd4: case 0xdb: case 0xdc:
                return true;
            default:
                return op >= 0x1a && op <= 0x27 || op >= 0x44 && op <= 0x78 && op != 0x73 || op >= 0xfa;
        }
    }

    /** iget through sput-short. */
    @Override
    public boolean isFieldAccess() {
        return dexOpcode >= 0x52 && dexOpcode <= 0x6d;
    }

    @Override
    public boolean sameAs(AbstractInstruction other) {
        return other instanceof DexOperation && ((DexOperation) other).dexOpcode == dexOpcode
                && java.util.Objects.equals(((DexOperation) other).item, item) && ((DexOperation) other).literal == literal;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        if (outValue != null) {
            text.append(outValue).append(" <- ");
        }
        text.append(String.format("op%02x", dexOpcode)).append(operands);
        if (item != null) {
            text.append(' ').append(item);
        }
        return text.toString();
    }
}
