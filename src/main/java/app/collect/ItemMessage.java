/*
 * Holds one type argument as a protocol-buffer style message. The stream constructor reads fields
 * 1 to 3 and sets a presence bit for each. writeTo and getSerializedSize emit only the fields
 * whose bit is set, followed by the unknown fields. Building goes through MessageBuilder3 and the
 * static setters. Input that is not recognised is kept in unknownFields, so it is written back
 * out, and the size and initialization results are computed once and cached.
 */
package app.collect;

import java.io.IOException;

/**
 * A type argument: its projection kind (field 1), its type (field 2) or the type's id in a type
 * table (field 3, position). Presence bits: kind 1, type 2, position 4.
 */
public final class ItemMessage extends GeneratedMessageBase {
    public static AbstractParser parser = new ItemMessageParser();
    public static final ItemMessage DEFAULT_INSTANCE = new ItemMessage();
    public int bits;
    public Kind kind;
    public Meta type;
    public int position;
    public final UnknownFields unknownFields;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs; after that the stored sum is returned as is.
     */
    public int memoizedSize = -1;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    public ItemMessage() {
        this.unknownFields = UnknownFields.EMPTY;
    }

    /** Only the unknown fields come from the builder. */
    public ItemMessage(AbstractBuilder builder, int unused) {
        super(0);
        this.unknownFields = builder.getUnknownFields();
    }

    public ItemMessage(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        // Defaults come first, so fields absent from the input read as INV, the default Meta and
        // 0.
        initFields();
        UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
        CodedOutput unknownOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three, ORed with the wire type: 8 is
                // field 1 as a varint, 18 is field 2 length-delimited and 24 is field 3 as a
                // varint; 0 means the input has ended.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) {
                    int rawValue = input.readEnum();
                    // forNumber gives null for a number that no constant has, for example 7.
                    Kind value = Kind.forNumber(rawValue);
                    if (value == null) {
                        // An unknown projection is kept among the unknown fields.
                        unknownOutput.writeRawVarint32(tag);
                        unknownOutput.writeRawVarint32(rawValue);
                    } else {
                        this.bits |= 1;
                        this.kind = value;
                    }
                } else if (tag == 18) {
                    Meta read = input.readMessage(Meta.PARSER, registry);
                    // When field 2 appears more than once, the later message is merged into the
                    // earlier one rather than replacing it; the first occurrence is taken as is.
                    this.type = (this.bits & 2) == 2 ? MutableFlags.newBuilder().mergeFrom(this.type).mergeFrom(read).buildPartial() : read;
                    this.bits |= 2;
                } else if (tag == 24) {
                    this.bits |= 4;
                    this.position = input.readInt32();
                } else if (!parseField(input, unknownOutput, registry, tag)) {
                    done = true;
                }
            }
        } catch (ParseException2 e) {
            // The partly filled message travels with the exception, so a caller can recover what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        } finally {
            try {
                unknownOutput.flush();
            } catch (IOException e) {
                // The unknown fields collected so far are still built.
            } finally {
                // Assigned on every outcome, success or failure, so the final field is always set.
                this.unknownFields = unknownFieldsBuilder.build();
            }
        }
    }

    public final void initFields() {
        // INV is the default kind, even though IN is the constant numbered 0.
        this.kind = Kind.INV;
        this.type = Meta.getDefaultInstance();
        this.position = 0;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        // Only a present type can make the message uninitialized; kind and position need no check.
        if (hasType() && !type.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Called first so that the sizes are computed and cached before any field is written.
        getSerializedSize();
        // Fields go out in number order 1, 2, 3, each only when its presence bit is set, and the
        // preserved unknown fields follow.
        if ((bits & 1) == 1) {
            output.writeEnum(1, kind.getNumber());
        }
        if ((bits & 2) == 2) {
            output.writeMessage(2, type);
        }
        if ((bits & 4) == 4) {
            output.writeInt32(3, position);
        }
        output.writeUnknownFields(unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bits & 1) == 1) {
            size += CodedOutput.computeEnumSize(1, kind.getNumber());
        }
        if ((bits & 2) == 2) {
            size += CodedOutput.computeMessageSize(2, type);
        }
        if ((bits & 4) == 4) {
            size += CodedOutput.computeInt32Size(3, position);
        }
        size += unknownFields.size();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final MessageBuilder3 toBuilder() {
        return MessageBuilder3.create().mergeFrom(this);
    }

    @Override
    public final MessageBuilder3 newBuilderForType() {
        return MessageBuilder3.create();
    }

    public static ItemMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnknownFields unknownFieldsOf(ItemMessage message) {
        return message.unknownFields;
    }

    /** The setters store values only; presence comes from setBits. */
    public static void setKind(ItemMessage message, Kind kind) {
        message.kind = kind;
    }

    public static void setType(ItemMessage message, Meta type) {
        message.type = type;
    }

    public static void setPosition(ItemMessage message, int position) {
        message.position = position;
    }

    /**
     * Replaces the whole presence mask instead of ORing into it, so the bits for kind, type and
     * position must be passed together.
     */
    public static void setBits(ItemMessage message, int bits) {
        message.bits = bits;
    }

    public final boolean hasKind() {
        return (bits & 1) == 1;
    }

    public final Kind getKind() {
        return kind;
    }

    public final boolean hasType() {
        return (bits & 2) == 2;
    }

    public final Meta getType() {
        return type;
    }

    public final boolean hasPosition() {
        return (bits & 4) == 4;
    }

    public final int getPosition() {
        return position;
    }
}
