/*
 * Base of message builders that carry unknown fields through merges, starting from the empty set;
 * it declares merging, parsing, building and a public clone.
 */
package app.collect;

/** A message builder; it keeps the unknown fields of what was merged into it. */
public abstract class AbstractBuilder implements Cloneable {
    private UnknownFields unknownFields = UnknownFields.EMPTY;

    public final UnknownFields getUnknownFields() {
        return unknownFields;
    }

    public final void setUnknownFields(UnknownFields unknownFields) {
        this.unknownFields = unknownFields;
    }

    /** Merges a message of this builder's type. */
    public abstract AbstractBuilder mergeFrom(GeneratedMessageBase message);

    /** Parses a message of this builder's type and merges it. */
    public abstract AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2;

    /** The message; throws InvalidMessageException when a required field is missing. */
    public abstract Built build();

    /**
     * Redeclared public and abstract, so every builder must supply its own copy, with no checked
     * exception declared.
     */
    @Override
    public abstract Object clone();
}
