/*
 * Captures one flag field's position and width, copied from the field, together with a value for
 * it; the one-argument form sets a single-bit field to 1.
 */
package app.collect;

/**
 * One value of a field of a property's flags: the field's bits and the value they hold.
 */
public final class MemberFlag {
    public final int offset;
    public final int bitWidth;
    public final int value;

    public MemberFlag(FlagField field, int value) {
        this.offset = field.offset;
        this.bitWidth = field.bitWidth;
        this.value = value;
    }

    /** The flag that a one-bit field is set. */
    public MemberFlag(BooleanFlagField field) {
        this(field, 1);
    }
}
