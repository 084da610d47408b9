/*
 * Protobuf-style message with two optional int32 fields and extensions. The CodedInput constructor
 * parses it, writeTo and getSerializedSize write it, and Duration2Builder builds or merges it. The
 * bits field records which fields are present, so a field set to 0 is still written while an
 * absent one is skipped. Fields the parser does not know are kept in unknownFields and written
 * back after the known fields and the extensions.
 */
package app.collect;

import java.io.IOException;

/**
 * A JVM member signature message: the string-table indexes of the name (seconds, field 1) and of
 * the descriptor (nanos, field 2). Extensions are numbered 100 to 199.
 */
public final class Duration2 extends AbstractMessage {
    public static final AbstractParser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
            return new Duration2(input, registry);
        }
    };
    /**
     * Has both fields absent and no unknown fields; getDefaultInstanceForType returns it.
     */
    public static final Duration2 DEFAULT_INSTANCE = new Duration2();
    public int bits;
    public int seconds;
    public int nanos;
    public final UnknownFields unknownFields;

    public Duration2() {
        this.unknownFields = UnknownFields.EMPTY;
    }

    public Duration2(Duration2Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
        this.bits = builder.bits;
        this.seconds = builder.seconds;
        this.nanos = builder.nanos;
    }

    public Duration2(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
        CodedOutput unknownOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
        try {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                // Tag 8 is field 1 with the varint wire type (1 << 3 | 0), and tag 16 is field 2;
                // a tag of 0 ends the loop.
                if (tag == 8) {
                    bits |= 1;
                    seconds = input.readInt32();
                } else if (tag == 16) {
                    bits |= 2;
                    nanos = input.readInt32();
                } else if (!parseUnknownField(input, unknownOutput, registry, tag)) {
                    // When parseUnknownField returns false, the parse stops and the rest of the
                    // input is left unread.
                    break;
                }
            }
        } catch (ParseException2 e) {
            // The partly read message is attached to the exception before it is rethrown.
            throw e.setUnfinishedMessage(this);
        } finally {
            try {
                // Runs on success and on failure, so unknownFields is always built from whatever
                // was copied so far; an IOException from flush is ignored.
                unknownOutput.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
            }
            makeExtensionsImmutable();
        }
    }

    public static Duration2Builder newBuilder() {
        return new Duration2Builder();
    }

    public final boolean hasSeconds() { return (bits & 1) == 1; }
    public final int getSeconds() { return seconds; }
    public final boolean hasNanos() { return (bits & 2) == 2; }
    public final int getNanos() { return nanos; }

    @Override
    public final boolean isInitialized() {
        return extensionsAreInitialized();
    }

    @Override
    public final void writeTo(CodedOutput output) {
        ExtensionWriter extensionWriter = newExtensionWriter();
        if (hasSeconds()) {
            output.writeInt32(1, seconds);
        }
        if (hasNanos()) {
            output.writeInt32(2, nanos);
        }
        // Writes the extensions with numbers below 200, after fields 1 and 2.
        extensionWriter.writeUntil(200, output);
        output.writeUnknownFields(unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        int size = hasSeconds() ? CodedOutput.computeInt32Size(1, seconds) : 0;
        size += hasNanos() ? CodedOutput.computeInt32Size(2, nanos) : 0;
        // Must count the same parts that writeTo writes: each field when present, the extensions,
        // and the unknown fields.
        return size + extensionsSerializedSize() + unknownFields.size();
    }

    @Override
    public final Built getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Duration2Builder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    @Override
    public final Duration2Builder newBuilderForType() {
        return newBuilder();
    }
}
