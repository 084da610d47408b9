/*
 * Instruction that loads null into its out value and keeps the int flags it was created with.
 */
package app.collect;

/** Loads null, with the flags it was loaded with. */
public class NullConstant extends AbstractTypedKey {
    public final int flags;

    public NullConstant(Block out, int flags) {
        super(out);
        this.flags = flags;
    }

    @Override
    public int opcode() {
        // Reports 15, the same opcode value NumericConstant returns.
        return 15;
    }

    public final int getFlags() {
        return flags;
    }

    /** The same constant, defining the other value. */
    public static NullConstant rewrite(Block out, NullConstant constant) {
        // Copies only flags; the new instance takes the given out block.
        return new NullConstant(out, constant.flags);
    }
}
