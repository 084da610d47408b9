/*
 * A protocol-buffer style message with one optional int32 field, name, whose presence is bit 1 of
 * bits, plus extensions and unknown fields. The parsing constructor reads tags until the input
 * ends, keeps field 1 and passes every other tag to parseUnknownField. writeTo and
 * getSerializedSize emit the name only when its bit is set, then extensions, then unknown fields,
 * and the size is computed once and cached in memoizedSize.
 */
package app.collect;

import java.io.IOException;

/** An enum entry: its name id (field 1; bit 1). Extensions are numbered 100 to 199. */
public final class EnumEntryMessage extends AbstractMessage {
    public static AbstractParser PARSER = new EnumEntryParser();
    public static final EnumEntryMessage DEFAULT_INSTANCE = new EnumEntryMessage();
    public int bits;
    public int name;
    public final UnknownFields unknownFields;
    /**
     * -1 marks the size as not yet computed.
     */
    public int memoizedSize = -1;

    public EnumEntryMessage() {
        this.unknownFields = UnknownFields.EMPTY;
    }

    /** Only the unknown fields and extensions come from the builder. */
    public EnumEntryMessage(LabelSource builder, int unused) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public EnumEntryMessage(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
        CodedOutput unknownOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Tag 0 means the input has ended.
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) {
                    bits |= 1;
                    name = input.readInt32();
                } else if (!parseUnknownField(input, unknownOutput, registry, tag)) {
                    done = true;
                }
            }
        } catch (ParseException2 e) {
            // The partly read message travels with the exception, so a caller can still see the
            // fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } finally {
            try {
                unknownOutput.flush();
            } catch (IOException e) {
                // The unknown fields collected so far are still built.
            } finally {
                // Runs whether parsing succeeds or fails, so the final field unknownFields is
                // assigned on every path.
                this.unknownFields = unknownFieldsBuilder.build();
            }
            // Extensions are made immutable after parsing, whether it finished or not.
            makeExtensionsImmutable();
        }
    }

    @Override
    public final boolean isInitialized() {
        // With only one optional field, the message is initialized whenever its extensions are.
        return extensionsAreInitialized();
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Called only so that sizes are computed and cached before any bytes are written.
        getSerializedSize();
        ExtensionWriter extensionWriter = newExtensionWriter();
        if ((bits & 1) == 1) {
            output.writeInt32(1, name);
        }
        // Writes extensions with field numbers below 200, which covers the 100 to 199 range this
        // message takes.
        extensionWriter.writeUntil(200, output);
        output.writeUnknownFields(unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        // Example: name 5 with its bit set costs one tag byte plus one varint byte, 2 bytes; with
        // the bit clear the field adds 0.
        size = (bits & 1) == 1 ? CodedOutput.computeInt32Size(1, name) : 0;
        size += extensionsSerializedSize();
        size += unknownFields.size();
        memoizedSize = size;
        return size;
    }

    @Override
    public final Built getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final LabelSource toBuilder() {
        return LabelSource.newBuilder().mergeFrom(this);
    }

    @Override
    public final LabelSource newBuilderForType() {
        return LabelSource.newBuilder();
    }

    public static EnumEntryMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnknownFields getUnknownFields(EnumEntryMessage message) {
        return message.unknownFields;
    }

    /** The setters store values only; presence comes from setBits. */
    public static void setName(EnumEntryMessage message, int value) { message.name = value; }

    /**
     * Replaces the whole presence mask: 1 marks name as present, 0 marks it absent.
     */
    public static void setBits(EnumEntryMessage message, int value) { message.bits = value; }

    public final boolean hasName() { return (bits & 1) == 1; }

    public final int getName() { return name; }
}
