/*
 * Models a register copy: register is written, from is read, and -1 in from means the register
 * reads itself. width and reads let callers test whether the copy touches a range of registers,
 * counting two for a wide value.
 */
package app.collect;

/**
 * A copy into a register once registers are allocated (RegisterAllocationPass): of the register
 * that holds the value it reads, or, reading none, of the register itself, which keeps it defined.
 */
public final class CopyInstruction extends AbstractInstruction {
    public int register;
    /** The register copied; -1 for the register itself. */
    public int from = -1;

    /**
     * Leaves register at 0 and from at -1 until set.
     */
    public CopyInstruction() {
        super(null);
    }

    public CopyInstruction(int register, int from, Block value) {
        super(null, value);
        this.register = register;
        this.from = from;
    }

    /** A move. */
    @Override
    public int opcode() {
        return 41;
    }

    public void setBlock(BasicBlock block) {
        owner = block;
    }

    public void setRegister(int register) {
        this.register = register;
    }

    /** The registers the copy moves: two for a wide value. */
    public int width() {
        // With no operand there is no type to ask, so the copy counts as one register.
        return operands.isEmpty() ? 1 : operands.get(0).type.getWidth();
    }

    /** True when the copy reads one of the registers from the given one on. */
    public boolean reads(int first, int width) {
        // The ranges overlap when each starts before the other ends; e.g. a wide copy from r4
        // holds r4 and r5, so reads(5, 1) is true and reads(6, 1) is false.
        int source = from < 0 ? register : from;
        return source < first + width && first < source + width();
    }

    @Override
    public String toString() {
        return "r" + register + " = r" + (from < 0 ? register : from);
    }
}
