package app.code;

import app.labels.FixedList;

public final class InsnList extends FixedList {
    public InsnList(int size) {
        super(size);
    }

    /**
     * Gets the instruction at the given index.
     */
    public Insn insnAt(int n) {
        return (Insn) get(n);
    }

    /**
     * Sets the instruction at the given index.
     */
    public void setInsnAt(int n, Insn insn) {
        set(n, insn);
    }

    /**
     * Gets the last instruction in the list. It is an error to call this
     * when the list is of zero size.
     */
    public Insn lastInsn() {
        return insnAt(size() - 1);
    }

    /**
     * Writes each instruction in this list to the given writer.
     */
    public void writeTo(Insn.Writer out) {
        int szInsns = size();

        for (int i = 0; i < szInsns; i++) {
            ((Insn) get(i)).writeTo(out);
        }
    }

    /**
     * Gets whether the given instructions are equivalent in the same manner
     * as each individual instruction's {@link Insn#equalsInsn} method.
     */
    public boolean sameInsns(InsnList other) {
        // A null list never matches.
        if (other == null) {
            return false;
        }

        int size = size();

        // Sizes are checked first, so the loop never indexes past the shorter list.
        if (size != other.size()) {
            return false;
        }

        for (int i = 0; i < size; i++) {
            Insn insn = insnAt(i);
            // Comparison is by position: the same instructions in a different order are not
            // equivalent.
            if (!insn.equalsInsn(other.insnAt(i))) {
                return false;
            }
        }

        return true;
    }
}
