/*
 * Matches access flags that contain every bit of a mask.
 */
package app.binding;

import analysis.resolve.AccessFlags;

/**
 * A pattern over access flags: it matches flags that have all of its bits.
 */
public final class Pattern2 {
    public final int bits;

    public Pattern2(int bits) {
        this.bits = bits;
    }

    public boolean matches(AccessFlags flags) {
        // For example, bits 0x9 match flags 0xB but not flags 0x1. A mask of 0 matches every flag
        // value.
        return (flags.value & bits) == bits;
    }
}
