/*
 * Defines a property's flag fields as shared constants; each BooleanFlagField names one bit, and
 * memberKind reads a two-bit value.
 */
package app.collect;

/**
 * The fields of a property's flags in the metadata format: the member kind in bits 6 and 7, then
 * one bit each from bit 8 on.
 */
public final class Members {
    private Members() {}

    public static final FlagField memberKind = new FlagField(6, 2, 0) {
        @Override
        public Object getValue(int flags) {
            // Shifts the kind down and masks it to bitWidth bits; e.g., flags 192 (bits 6 and 7
            // set) give (192 >>> 6) & 3 = 3, and flags 64 give 1.
            return (flags >>> offset) & ((1 << bitWidth) - 1);
        }
    };
    public static final BooleanFlagField isVar = new BooleanFlagField(8);
    public static final BooleanFlagField hasGetter = new BooleanFlagField(9);
    public static final BooleanFlagField hasSetter = new BooleanFlagField(10);
    public static final BooleanFlagField isConst = new BooleanFlagField(11);
    public static final BooleanFlagField isLateinit = new BooleanFlagField(12);
    public static final BooleanFlagField hasConstant = new BooleanFlagField(13);
    public static final BooleanFlagField isExternalProperty = new BooleanFlagField(14);
    public static final BooleanFlagField isDelegated = new BooleanFlagField(15);
    public static final BooleanFlagField isExpectProperty = new BooleanFlagField(16);
}
