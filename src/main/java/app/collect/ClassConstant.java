/*
 * A node that loads a class object, holding the class's type and the flags it was loaded with.
 * rewrite builds a copy with the same type and flags attached to another Block, and iterate and
 * getFlags return the two fields.
 */
package app.collect;

import analysis.resolve.Tag;

/** Loads a class object: the type, and the flags it was loaded with. */
public class ClassConstant extends AbstractTypedKey {
    public final Tag type;
    public final int flags;

    public ClassConstant(Block out, Tag type, int flags) {
        // out is handed to the superclass; this class itself keeps only the type and the flags.
        super(out);
        this.type = type;
        this.flags = flags;
    }

    @Override
    public int opcode() {
        return 12;
    }

    public final Tag iterate() {
        return type;
    }

    public final int getFlags() {
        return flags;
    }

    /** The same constant, defining the other value. */
    public static ClassConstant rewrite(Block out, ClassConstant constant) {
        return new ClassConstant(out, constant.type, constant.flags);
    }
}
