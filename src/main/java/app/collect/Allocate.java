/*
 * Passes the element type to DexOperation with index 0 and the size value as the sole operand.
 */
package app.collect;

import java.util.Collections;

import analysis.resolve.Tag;

/** new-array: an array of the type with as many elements as the size says. */
public final class Allocate extends DexOperation {
    public Allocate(Block out, Block size, Tag type) {
        super(0x23, type, 0, out, Collections.singletonList(size));
    }
}
