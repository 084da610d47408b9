/*
 * Mutable counterpart of PropertyInfo with the same five-slot parts array; build copies that array
 * into a new message.
 */
package app.collect;

/** Builder of PropertyInfo; a part set twice keeps the last value. */
public final class PropertyInfoBuilder extends AbstractBuilder2 {
    public final Duration2[] parts = new Duration2[5];

    /** Sets the part of the given index (PropertyInfo.FIELD ... DELEGATE_METHOD). */
    public final PropertyInfoBuilder setPart(int index, Duration2 value) {
        parts[index] = value;
        return this;
    }

    /**
     * Only parts present in other overwrite; a null part in other keeps the builder's value, and
     * unknown fields are appended rather than replaced.
     */
    public final PropertyInfoBuilder mergeFrom(PropertyInfo other) {
        for (int i = 0; i < parts.length; i++) {
            if (other.parts[i] != null) {
                parts[i] = other.parts[i];
            }
        }
        mergeExtensionFields(other);
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessageBase message) {
        return mergeFrom((PropertyInfo) message);
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        // Parses a complete PropertyInfo first and then merges it, so the parts read overwrite the
        // existing ones.
        return mergeFrom((PropertyInfo) PropertyInfo.PARSER.parsePartialFrom(input, registry));
    }

    @Override
    public final PropertyInfo build() {
        return new PropertyInfo(this);
    }

    @Override
    public final Object clone() {
        // Copies by building a message from the current state and merging it into a fresh builder.
        return new PropertyInfoBuilder().mergeFrom(build());
    }
}
