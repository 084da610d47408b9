/*
 * Describes an extension field by its number, its value type, and whether it repeats.
 */
package app.collect;

/** Number, type and repetition of an extension field. */
public final class FieldInfo {
    public final int number;
    public final FieldType type;
    /**
     * When true, FieldSink stores the field's value as a List.
     */
    public final boolean repeated;

    public FieldInfo(int number, FieldType type, boolean repeated) {
        this.number = number;
        this.type = type;
        this.repeated = repeated;
    }
}
