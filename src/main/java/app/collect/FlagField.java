/*
 * Describes a bit range in a packed int by offset and width; subclasses decode that range into a
 * value in getValue.
 */
package app.collect;

/**
 * A field of bits in a packed flags int: bitWidth bits from offset on.
 */
public abstract class FlagField {
    public final int offset;
    public final int bitWidth;

    /** The third argument is ignored. */
    public FlagField(int offset, int bitWidth, int ignored) {
        this.offset = offset;
        this.bitWidth = bitWidth;
    }

    public abstract Object getValue(int flags);
}
