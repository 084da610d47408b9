/*
 * Wraps a dex instruction that has no IR class of its own and answers the IR's questions about it
 * from the dex opcode, using the standard dex numbering: 0x44 to 0x51 are array gets and puts,
 * 0x52 to 0x5f instance field ops, 0x60 to 0x6d static ones. The item settles the finer cases. A
 * Tag or Descriptor2 enables the class-initialization and field-value answers, while an Integer
 * marks the item as unresolved.
 */
package app.collect;

import java.util.List;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor2;
import analysis.resolve.Tag;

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
        // For example, 0x1b (const-string/jumbo) maps to 16 like 0x1a, 0x63 lies in the sget range
        // and maps to 59, and any other opcode gives 17.
        return op == 0x1a || op == 0x1b ? 16 : op == 0x1c ? 12 : op >= 0x60 && op <= 0x66 ? 59 : 17;
    }

    @Override
    public boolean isResolved() {
        // Only a raw Integer index counts as unresolved; a null item, for an instruction that
        // names nothing, counts as resolved.
        return !(item instanceof Integer);
    }

    /** What may throw: as bytecode.decode.Instruction.isJump tells for the opcode. */
    @Override
    public boolean canThrow() {
        return bytecode.decode.Instruction.canThrow(dexOpcode);
    }

    /** iget through sput-short. */
    @Override
    public boolean isFieldAccess() {
        return dexOpcode >= 0x52 && dexOpcode <= 0x6d;
    }

    /** new-instance initializes its type, a static field access the field's holder; an instance field access finds it initialized. */
    @Override
    public boolean mayThrowAt(Tag type, Context2 method, ClassContext program, ThrowScope scope, ThrowBehavior behavior) {
        int op = dexOpcode;
        // new-instance is judged only when its item is a Tag; an Integer index falls through to
        // false.
        if (op == 0x22 && item instanceof Tag) {
            return initializes((Tag) item, true, type, program, scope, behavior);
        }
        if (op >= 0x52 && op <= 0x6d && item instanceof Descriptor2) {
            // The flag is true for sget/sput (0x60 and up) and false for iget/iput, whose owner is
            // passed the same way.
            return initializes(((Descriptor2) item).getOwner(), op >= 0x60, type, program, scope, behavior);
        }
        return false;
    }

    @Override
    public boolean isActive(ClassContext program, Context2 method) {
        int op = dexOpcode;
        // Covers array-length (0x21), fill-array-data (0x26) and every array and field get or put.
        return op == 0x21 || op == 0x26 || op >= 0x44 && op <= 0x6d;
    }

    /** Monitors, fill-array-data, array and field writes. */
    @Override
    public boolean isFatal(ClassContext program, Context2 method) {
        int op = dexOpcode;
        return op == 0x1d || op == 0x1e || op == 0x26 || op >= 0x4b && op <= 0x51 || op >= 0x59 && op <= 0x5f
                || op >= 0x67 && op <= 0x6d;
    }

    /** The nop that marks where a source position starts (CodeEmitter2.emitNode). */
    @Override
    public boolean isLine() {
        return dexOpcode == 0x00;
    }

    @Override
    public boolean isLoad() {
        // sget through sget-short; findCandidate relies on this range.
        return dexOpcode >= 0x60 && dexOpcode <= 0x66;
    }

    @Override
    public AbstractInstruction asMultiArg() {
        return dexOpcode == 0x24 || dexOpcode == 0x25 ? this : null;
    }

    @Override
    public AbstractInstruction asSingleArg() {
        return dexOpcode == 0x23 ? this : null;
    }

    @Override
    public AbstractInstruction asHandler() {
        return dexOpcode >= 0x4b && dexOpcode <= 0x51 ? this : null;
    }

    @Override
    public boolean isEdge() {
        return dexOpcode == 0x21 || dexOpcode >= 0x44 && dexOpcode <= 0x4a;
    }

    /** A static field read gives the field's value. */
    @Override
    public Candidate findCandidate(ClassContext context, Context2 method) {
        // Only a resolved field gives a FieldValue; an unresolved sget takes the superclass's
        // answer.
        return isLoad() && item instanceof Descriptor2 ? new FieldValue((Descriptor2) item) : super.findCandidate(context, method);
    }

    @Override
    public boolean sameAs(AbstractInstruction other) {
        // Output and operand values are not compared, so two operations with the same opcode, item
        // and literal match even when they sit on different blocks.
        return other instanceof DexOperation && ((DexOperation) other).dexOpcode == dexOpcode
                && java.util.Objects.equals(((DexOperation) other).item, item) && ((DexOperation) other).literal == literal;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        if (outValue != null) {
            text.append(outValue).append(" <- ");
        }
        // %02x writes the opcode as two hex digits, so 0x1a gives "op1a".
        text.append(String.format("op%02x", dexOpcode)).append(operands);
        if (item != null) {
            text.append(' ').append(item);
        }
        return text.toString();
    }

    /** A check-cast gives the value it casts and the type. */
    @Override
    public ArgumentNode getSource() {
        return dexOpcode == 0x1f && item instanceof analysis.resolve.Tag ? new ArgumentNode(this) : null;
    }

    @Override
    public boolean isFieldOp() {
        // Goes by the item, not the opcode, unlike isFieldAccess: a field access with an Integer
        // item is not a field op here.
        return item instanceof analysis.resolve.Descriptor2;
    }
}
