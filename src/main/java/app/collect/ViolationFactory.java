/*
 * Base for the dex encoding of one IR instruction. Subclasses report their exact, maximum and data
 * lengths, give their size once a writer has laid out the surrounding code, emit their dex
 * instructions, and compare with another encoding for identical output. offset stays -1 until a
 * layout assigns it.
 */
package app.collect;

import java.util.ArrayList;

/**
 * The dex code that one IR instruction becomes, as the dex writer (a ComplexOp) lays it out: its
 * size in code units (exact, at most, at least) and the dex instructions, placed from its offset.
 */
public abstract class ViolationFactory {
    public final AbstractInstruction instruction;
    /** The offset in code units, -1 until the code is laid out. */
    public int offset = -1;

    public ViolationFactory(AbstractInstruction instruction) {
        this.instruction = instruction;
    }

    /**
     * Reads the field directly, so it returns -1 before layout.
     */
    public final int offset() {
        return offset;
    }

    public abstract int getLength();

    public abstract int maxLength();

    public abstract int dataLength();

    /** The size once the writer has laid out the code around it. */
    public abstract int lengthFor(ComplexOp writer);

    /** Adds the dex instructions to the target, with their offsets. */
    public abstract void emitTo(ComplexOp writer, ArrayList target);

    /** True when the two give the same dex code. */
    public abstract boolean matches(ViolationFactory other, ComplexOp writer);
}
