/*
 * Holds an instruction operand's flag bits and tests them against a mask.
 */
package app.operand;

/** An instruction's operand and its flags (app.flags.Flags). */
public final class Operand {
    public final int flags;

    public Operand(int flags) {
        this.flags = flags;
    }

    /**
     * With a multi-bit mask this is true if any one of the bits is set: flags 0b0100 with mask
     * 0b0110 gives true.
     */
    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }
}
