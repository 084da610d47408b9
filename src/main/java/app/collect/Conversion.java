/*
 * Marks a numeric conversion by its dex opcode and works out from that opcode which primitive type
 * the result has.
 */
package app.collect;

import java.util.Collections;

import analysis.resolve.Descriptor;
import analysis.resolve.Tag;

/** Converts a number to another primitive type: the IR's int-to-long through int-to-short (dex 0x81 to 0x8f). */
public class Conversion extends DexOperation {
    public Conversion(int dexOpcode, Block out, Block value) {
        // Takes exactly one operand, the value being converted.
        super(dexOpcode, null, 0, out, Collections.singletonList(value));
    }

    /** The type converted to. */
    public final Tag resolveTag(Descriptor types) {
        // Groups opcodes by the type they produce; for example 0x88 returns longTag and 0x8c
        // returns floatTag.
        switch (dexOpcode) {
            case 0x81: case 0x88: case 0x8b:
                return types.longTag;
            case 0x82: case 0x85: case 0x8c:
                return types.floatTag;
            case 0x83: case 0x86: case 0x89:
                return types.doubleTag;
            case 0x8d:
                return types.byteTag;
            case 0x8e:
                return types.charTag;
            case 0x8f:
                return types.shortTag;
            // Every opcode not listed, including 0x84, 0x87 and 0x8a inside the range, gives
            // intTag.
            default:
                return types.intTag;
        }
    }
}
