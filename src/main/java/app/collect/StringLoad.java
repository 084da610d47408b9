/*
 * A const-string instruction with no inputs, one output, and its string as the item. The
 * two-argument constructor uses opcode 0x1a (const-string) and -1 as the index, and rewrite copies
 * the opcode, item and literal onto another output.
 */
package app.collect;

import java.util.Collections;

/**
 * Loads a string constant: the IR's const-string and const-string/jumbo, the string (the pool's, or
 * its index without a pool) as the item. StringConstant is the class-file instruction.
 */
public class StringLoad extends DexOperation {
    public StringLoad(int dexOpcode, Object value, long index, Block out) {
        super(dexOpcode, value, index, out, Collections.<Block>emptyList());
    }

    public StringLoad(Block out, Object value) {
        this(0x1a, value, -1, out);
    }

    public final Object iterate() {
        return item;
    }

    /** The same constant, defining the other value. */
    public static StringLoad rewrite(Block out, StringLoad constant) {
        return new StringLoad(constant.dexOpcode, constant.item, constant.literal, out);
    }
}
