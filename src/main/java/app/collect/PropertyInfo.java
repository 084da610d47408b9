/*
 * Protobuf message holding up to five JVM signatures of a property, stored in parts by field
 * number less one, together with extensions and unknown fields. It is built either from a
 * PropertyInfoBuilder, whose parts array it copies, or parsed from a CodedInput through PARSER.
 * writeTo and getSerializedSize walk parts in the same order, so the computed size matches the
 * bytes written.
 */
package app.collect;

import java.io.IOException;

/**
 * The JVM signatures of a property: its field (field 1), synthetic method for annotations
 * (field 2), getter (field 3), setter (field 4) and delegate method (field 5), each a Duration2.
 */
public final class PropertyInfo extends AbstractMessage {
    public static final int FIELD = 0, SYNTHETIC_METHOD = 1, GETTER = 2, SETTER = 3, DELEGATE_METHOD = 4;
    public static final AbstractParser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
            return new PropertyInfo(input, registry);
        }
    };
    public static final PropertyInfo DEFAULT_INSTANCE = new PropertyInfo();
    /** The parts by field number less one; null where absent. */
    public final Duration2[] parts;
    public final UnknownFields unknownFields;

    public PropertyInfo() {
        this.parts = new Duration2[5];
        this.unknownFields = UnknownFields.EMPTY;
    }

    public PropertyInfo(PropertyInfoBuilder builder) {
        super(builder);
        // The array is cloned so that later setPart calls on the builder leave this message
        // unchanged.
        this.parts = builder.parts.clone();
        this.unknownFields = builder.getUnknownFields();
    }

    public PropertyInfo(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        this.parts = new Duration2[5];
        UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
        CodedOutput unknownOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
        try {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                // The low three bits of a tag are the wire type and the remaining bits the field
                // number; for example tag 26 gives field 3 with wire type 2 and is stored in
                // parts[2], the getter.
                int number = tag >>> 3;
                // Only length-delimited entries for fields 1 to 5 become parts; anything else,
                // including field 3 sent with another wire type, goes to the unknown fields.
                if ((tag & 7) == 2 && number >= 1 && number <= 5) {
                    Duration2 read = (Duration2) input.readMessage(Duration2.PARSER, registry);
                    // A repeated part merges into the one read before, as protobuf does.
                    Duration2 earlier = parts[number - 1];
                    parts[number - 1] = earlier == null ? read : earlier.toBuilder().mergeFrom(read).build();
                } else if (!parseUnknownField(input, unknownOutput, registry, tag)) {
                    // A false return from parseUnknownField stops reading and keeps whatever was
                    // parsed so far.
                    break;
                }
            }
        } catch (ParseException2 e) {
            // The partly filled message is attached to the exception so the caller can see what
            // had been read.
            throw e.setUnfinishedMessage(this);
        } finally {
            // The unknown fields are flushed and built even when parsing failed, and a flush error
            // is ignored so that the build still runs.
            try {
                unknownOutput.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
            }
            makeExtensionsImmutable();
        }
    }

    public static PropertyInfoBuilder newBuilder() {
        return new PropertyInfoBuilder();
    }

    /**
     * Each has method reports presence as a non-null part; the delegate method has no accessor
     * pair and is reached only through parts.
     */
    public final boolean hasField() { return parts[FIELD] != null; }
    public final Duration2 getField() { return parts[FIELD]; }
    public final boolean hasSyntheticMethod() { return parts[SYNTHETIC_METHOD] != null; }
    public final Duration2 getSyntheticMethod() { return parts[SYNTHETIC_METHOD]; }
    public final boolean hasGetter() { return parts[GETTER] != null; }
    public final Duration2 getGetter() { return parts[GETTER]; }
    public final boolean hasSetter() { return parts[SETTER] != null; }
    public final Duration2 getSetter() { return parts[SETTER]; }

    @Override
    public final boolean isInitialized() {
        // Only extensions are checked; the parts themselves are not validated here.
        return extensionsAreInitialized();
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Parts go out in field-number order, followed by extensions numbered below 200, then the
        // unknown fields.
        ExtensionWriter extensionWriter = newExtensionWriter();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] != null) {
                output.writeMessage(i + 1, parts[i]);
            }
        }
        extensionWriter.writeUntil(200, output);
        output.writeUnknownFields(unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        // The size is recomputed on every call rather than cached, and it sums the same pieces
        // that writeTo writes.
        int size = 0;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] != null) {
                size += CodedOutput.computeMessageSize(i + 1, parts[i]);
            }
        }
        return size + extensionsSerializedSize() + unknownFields.size();
    }

    @Override
    public final Built getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final PropertyInfoBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    @Override
    public final PropertyInfoBuilder newBuilderForType() {
        return newBuilder();
    }
}
