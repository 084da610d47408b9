/*
 * Keeps the field's constant value, or null, beside the base visitor, which gets null as its
 * second argument.
 */
package app.collect;

/** A field as a class visitor collects it (ClassMetadataCollector), with its constant value or null. */
public final class CollectedField extends FieldVisitorBase {
    public final Object value;

    public CollectedField(Object value) {
        super(589824, null);
        this.value = value;
    }
}
