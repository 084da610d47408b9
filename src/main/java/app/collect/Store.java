/*
 * Builds a Dalvik aput instruction: opcodeOf picks the variant by element kind, and the operands
 * are held as value, array, index, which array and value read by position.
 */
package app.collect;

import java.util.Arrays;

/** aput: stores the value at the index of the array, in the form that the element kind takes. */
public final class Store extends DexOperation {
    public final Token2 kind;

    public Store(Token2 kind, Block array, Block index, Block value) {
        super(opcodeOf(kind), null, 0, null, Arrays.asList(value, array, index));
        this.kind = kind;
    }

    /**
     * Dalvik opcodes: 0x4d aput-object, 0x4f aput-byte (also used for boolean here), 0x50
     * aput-char, 0x51 aput-short, 0x4c aput-wide for the 64-bit kinds, and 0x4b aput for any other
     * kind.
     */
    private static int opcodeOf(Token2 kind) {
        switch (kind) {
            case OBJECT:
                return 0x4d;
            case BOOLEAN_OR_BYTE:
                return 0x4f;
            case CHAR:
                return 0x50;
            case SHORT:
                return 0x51;
            case LONG:
            case DOUBLE:
            case LONG_OR_DOUBLE:
                return 0x4c;
            default:
                return 0x4b;
        }
    }

    @Override
    public Store asArrayStore() {
        return this;
    }

    public Token2 elementKind() {
        return kind;
    }

    public Block array() {
        return operands.get(1);
    }

    public Block value() {
        return operands.get(0);
    }
}
