/*
 * Holds one annotation argument value as a protocol-buffer-style message. The parsing constructor
 * reads tagged fields from a CodedInput, sets a presence bit for each field it sees, and sends
 * unrecognised tags into the unknown fields. writeTo and getSerializedSize emit and count only the
 * fields whose bit is set, plus every element and the unknown fields, in field-number order from 1
 * to 11. The static setters and setBits let a builder fill an instance. isInitialized and
 * getSerializedSize cache their answers in the memoized fields the first time they run.
 */
package app.collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The value of an annotation argument: its type (field 1) and, by type, an integral value
 * (2, zigzag), a float (3), a double (4), a string id (5), a class id (6), an enum entry name id (7),
 * a nested annotation (8, MessageNode) or array elements (9). Field 10 holds flags, field 11 the
 * array dimensions of a class literal. Presence bits: type 1, longValue 2, floatValue 4,
 * doubleValue 8, string 16, className 32, enumValue 64, annotation 128, classValue 256, flags 512.
 */
public final class Payload extends GeneratedMessageBase {
    /**
     * Shared parser used for the nested array elements of field 9; it builds each one through the
     * parsing constructor.
     */
    public static AbstractParser PARSER = new PayloadParser();
    /**
     * Shared instance returned by both getDefaultInstance and emptyPayload; its bits stay 0, so no
     * field is marked present.
     */
    public static final Payload DEFAULT_INSTANCE = new Payload();
    /**
     * Presence mask. A field whose bit is clear is skipped on write even when its value is not the
     * default.
     */
    public int bits;
    public PayloadType type;
    public long longValue;
    public float floatValue;
    public double doubleValue;
    public int string;
    public int className;
    public int enumValue;
    public MessageNode annotation;
    /**
     * Repeated field 9, holding nested Payloads read one per tag 74. It has no presence bit.
     */
    public List elements;
    public int classValue;
    public int flags;
    public final UnknownFields unknownFields;
    /**
     * Takes three states: -1 not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs; after that the stored size is returned without
     * recounting.
     */
    public int memoizedSize = -1;

    static {
        // Needed because the no-argument constructor does not call initFields.
        DEFAULT_INSTANCE.initFields();
    }

    public Payload() {
        this.unknownFields = UnknownFields.EMPTY;
    }

    /** Only the unknown fields come from the builder. */
    public Payload(InsnVisitor builder, int unused) {
        super(0);
        this.unknownFields = builder.getUnknownFields();
    }

    public Payload(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        // Defaults are set first, so a field absent from the input reads as its default; for
        // example, type reads BYTE.
        initFields();
        UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
        // Unrecognised tags and unknown enum numbers are written here and later built into
        // unknownFields.
        CodedOutput unknownOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
        // Tracks whether elements still holds the shared empty list; the first tag 74 swaps in a
        // fresh ArrayList.
        boolean elementsMutable = false;
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number times 8 plus the wire type, as the cases show. For
                // example, 8 is field 1 as a varint, 29 is field 3 (3*8+5) as a fixed 32-bit
                // value, 33 is field 4 (4*8+1) as a fixed 64-bit value, and 66 is field 8 (8*8+2)
                // as a length-delimited message.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 ends the message.
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        int rawValue = input.readEnum();
                        PayloadType value = PayloadType.forNumber(rawValue);
                        if (value == null) {
                            // An unknown type number is kept among the unknown fields.
                            unknownOutput.writeRawVarint32(tag);
                            unknownOutput.writeRawVarint32(rawValue);
                        } else {
                            bits |= 1;
                            type = value;
                        }
                        break;
                    }
                    // Field 2 is read as SINT64, which is zigzag-encoded, so a small negative
                    // value such as -1 takes a single byte.
                    case 16:
                        bits |= 2;
                        longValue = (Long) input.readValue(FieldType.SINT64);
                        break;
                    case 29:
                        bits |= 4;
                        floatValue = (Float) input.readValue(FieldType.FLOAT);
                        break;
                    case 33:
                        bits |= 8;
                        doubleValue = (Double) input.readValue(FieldType.DOUBLE);
                        break;
                    case 40:
                        bits |= 16;
                        string = input.readInt32();
                        break;
                    case 48:
                        bits |= 32;
                        className = input.readInt32();
                        break;
                    case 56:
                        bits |= 64;
                        enumValue = input.readInt32();
                        break;
                    // Tag 66 is field 8 with wire type 2, so the nested annotation arrives as a
                    // length-delimited message.
                    case 66: {
                        MessageNode read = input.readMessage(MessageNode.factory, registry);
                        // A nested annotation read again is merged into the one read before.
                        annotation = (bits & 128) == 128 ? annotation.toBuilder().mergeFrom(read).buildPartial() : read;
                        bits |= 128;
                        break;
                    }
                    // Every occurrence adds one element, and a list of n elements is written back
                    // as n separate tag 74 records.
                    case 74:
                        if (!elementsMutable) {
                            elements = new ArrayList();
                            elementsMutable = true;
                        }
                        elements.add(input.readMessage(PARSER, registry));
                        break;
                    case 80:
                        bits |= 512;
                        flags = input.readInt32();
                        break;
                    case 88:
                        bits |= 256;
                        classValue = input.readInt32();
                        break;
                    // Any other tag goes to parseField with the unknown output; a false return
                    // ends the loop just as tag 0 does.
                    default:
                        if (!parseField(input, unknownOutput, registry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (ParseException2 e) {
            // The exception is given this partly filled message and then rethrown.
            throw e.setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so elements is frozen and unknownFields is set however
            // the loop ends.
            if (elementsMutable) {
                elements = Collections.unmodifiableList(elements);
            }
            try {
                unknownOutput.flush();
            } catch (IOException e) {
                // The unknown fields collected so far are still built.
            } finally {
                // Placed in the innermost finally so the final field is assigned even when flush
                // throws.
                this.unknownFields = unknownFieldsBuilder.build();
            }
        }
    }

    /**
     * Resets every value to its default but leaves bits untouched, so presence does not change.
     */
    public final void initFields() {
        type = PayloadType.BYTE;
        longValue = 0L;
        floatValue = 0F;
        doubleValue = 0D;
        string = 0;
        className = 0;
        enumValue = 0;
        annotation = MessageNode.getDefaultInstance();
        elements = Collections.emptyList();
        classValue = 0;
        flags = 0;
    }

    @Override
    public final boolean isInitialized() {
        // A cached answer is reused. Only the nested annotation and the elements can make the
        // message uninitialised.
        byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        // The annotation is checked only when its bit is set, so an absent annotation is never
        // consulted.
        if (hasAnnotation() && !annotation.isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < elements.size(); i++) {
            if (!((Payload) elements.get(i)).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Called so that memoizedSize is filled before anything is written; the returned size is
        // not used here.
        getSerializedSize();
        if ((bits & 1) == 1) {
            output.writeEnum(1, type.getNumber());
        }
        if ((bits & 2) == 2) {
            output.writeField(2, FieldType.SINT64, longValue);
        }
        if ((bits & 4) == 4) {
            output.writeField(3, FieldType.FLOAT, floatValue);
        }
        if ((bits & 8) == 8) {
            output.writeField(4, FieldType.DOUBLE, doubleValue);
        }
        if ((bits & 16) == 16) {
            output.writeInt32(5, string);
        }
        if ((bits & 32) == 32) {
            output.writeInt32(6, className);
        }
        if ((bits & 64) == 64) {
            output.writeInt32(7, enumValue);
        }
        if ((bits & 128) == 128) {
            output.writeMessage(8, annotation);
        }
        // Elements come after field 8 and before field 10, one tag 74 record each, so an empty
        // list writes nothing.
        for (int i = 0; i < elements.size(); i++) {
            output.writeMessage(9, (Built) elements.get(i));
        }
        if ((bits & 512) == 512) {
            output.writeInt32(10, flags);
        }
        if ((bits & 256) == 256) {
            output.writeInt32(11, classValue);
        }
        // Unknown fields go last, so fields that this class does not know about survive a read
        // followed by a write.
        output.writeUnknownFields(unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        // -1 means the size has not been computed yet; any other value is returned as is. All
        // fields must therefore be set before the first call.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bits & 1) == 1) {
            size += CodedOutput.computeEnumSize(1, type.getNumber());
        }
        if ((bits & 2) == 2) {
            size += CodedOutput.computeFieldSize(2, FieldType.SINT64, longValue);
        }
        if ((bits & 4) == 4) {
            size += CodedOutput.computeFieldSize(3, FieldType.FLOAT, floatValue);
        }
        if ((bits & 8) == 8) {
            size += CodedOutput.computeFieldSize(4, FieldType.DOUBLE, doubleValue);
        }
        if ((bits & 16) == 16) {
            size += CodedOutput.computeInt32Size(5, string);
        }
        if ((bits & 32) == 32) {
            size += CodedOutput.computeInt32Size(6, className);
        }
        if ((bits & 64) == 64) {
            size += CodedOutput.computeInt32Size(7, enumValue);
        }
        if ((bits & 128) == 128) {
            size += CodedOutput.computeMessageSize(8, annotation);
        }
        for (int i = 0; i < elements.size(); i++) {
            size += CodedOutput.computeMessageSize(9, (Built) elements.get(i));
        }
        if ((bits & 512) == 512) {
            size += CodedOutput.computeInt32Size(10, flags);
        }
        if ((bits & 256) == 256) {
            size += CodedOutput.computeInt32Size(11, classValue);
        }
        // The unknown fields add exactly their stored byte count.
        size += unknownFields.size();
        memoizedSize = size;
        return size;
    }

    @Override
    public final InsnVisitor toBuilder() {
        // Returns a new builder preloaded with this message's values.
        return InsnVisitor.newBuilder().merge(this);
    }

    @Override
    public final InsnVisitor newBuilderForType() {
        return InsnVisitor.newBuilder();
    }

    /**
     * Does the same as newBuilderForType but needs no instance.
     */
    public static InsnVisitor newVisitor() {
        return InsnVisitor.newBuilder();
    }

    public static Payload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static Payload emptyPayload() {
        return DEFAULT_INSTANCE;
    }

    public static UnknownFields getUnknownFields(Payload message) {
        return message.unknownFields;
    }

    public static List getElements(Payload message) {
        return message.elements;
    }

    /** The setters store values only; presence comes from setBits. */
    public static void setType(Payload message, PayloadType type) { message.type = type; }

    public static void setLongValue(Payload message, long value) { message.longValue = value; }

    public static void setFloatValue(Payload message, float value) { message.floatValue = value; }

    public static void setDoubleValue(Payload message, double value) { message.doubleValue = value; }

    public static void setString(Payload message, int value) { message.string = value; }

    public static void setClassName(Payload message, int value) { message.className = value; }

    public static void setEnumValue(Payload message, int value) { message.enumValue = value; }

    public static void setAnnotation(Payload message, MessageNode value) { message.annotation = value; }

    public static void setElements(Payload message, List value) { message.elements = value; }

    public static void setClassValue(Payload message, int value) { message.classValue = value; }

    public static void setFlags(Payload message, int value) { message.flags = value; }

    /**
     * Replaces the whole mask. For example, 1 | 16 = 17 marks type and string as present and every
     * other field as absent.
     */
    public static void setBits(Payload message, int value) { message.bits = value; }

    /**
     * Each has method tests one bit of the mask. Each get method returns the stored value whether
     * or not its bit is set.
     */
    public final boolean hasType() { return (bits & 1) == 1; }

    public final PayloadType getType() { return type; }

    public final boolean hasLongValue() { return (bits & 2) == 2; }

    public final long getLongValue() { return longValue; }

    public final boolean hasFloatValue() { return (bits & 4) == 4; }

    public final float getFloatValue() { return floatValue; }

    public final boolean hasDoubleValue() { return (bits & 8) == 8; }

    public final double getDoubleValue() { return doubleValue; }

    public final boolean hasString() { return (bits & 16) == 16; }

    public final int getString() { return string; }

    public final boolean hasClassName() { return (bits & 32) == 32; }

    public final int getClassName() { return className; }

    public final boolean hasEnumValue() { return (bits & 64) == 64; }

    public final int getEnumValue() { return enumValue; }

    public final boolean hasAnnotation() { return (bits & 128) == 128; }

    public final MessageNode getAnnotation() { return annotation; }

    /**
     * Elements have no has method; an empty list means there are none.
     */
    public final List getElementList() { return elements; }

    public final boolean hasClassValue() { return (bits & 256) == 256; }

    public final int getClassValue() { return classValue; }

    public final boolean hasFlags() { return (bits & 512) == 512; }

    public final int getFlags() { return flags; }
}
