/*
 * Holds the single static flag field UNSIGNED for annotation value messages; the class cannot be
 * instantiated.
 */
package app.collect;

/** The flags of an annotation argument's value message. */
public final class Tags {
    private Tags() {}

    /** The value is of an unsigned type. */
    public static final BooleanFlagField UNSIGNED = new BooleanFlagField(0);
}
