/*
 * Holds one function description as a protocol-buffer-style message with extensions. The parsing
 * constructor, which RecordMessage2Parser calls, reads it, and writeTo writes it back in
 * field-number order, so oldFlags (field 1) comes out before flags (field 9) even though flags has
 * bit 1. Presence of the eight single fields lives in bits, while the three lists need none.
 * readType merges a type that is read twice, OptionsMessage and ConfigMessage parse the
 * parameters, and field 31 is taken both one number per record and packed. Results of
 * isInitialized and getSerializedSize are memoized.
 */
package app.collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A function: flags (field 9, default 6), old flags (1, default 6), name id (2, required), return
 * type (3) or its id (7), type parameters (4, OptionsMessage), receiver type (5) or its id (8),
 * value parameters (6, ConfigMessage), a type table (30, Range) and version requirement ids (31).
 * Fields the code here has no use for, such as the contract, stay among the unknown fields.
 * Presence bits: flags 1, oldFlags 2, name 4, returnType 8, returnTypeId 16, receiverType 32,
 * receiverTypeId 64, typeTable 128. Extensions are numbered 100 to 18999.
 */
public final class RecordMessage2 extends AbstractMessage {
    public static AbstractParser parser = new RecordMessage2Parser();
    public static final RecordMessage2 DEFAULT_INSTANCE = new RecordMessage2();
    /**
     * Presence bits as listed above; flags has bit 1 and oldFlags bit 2, the reverse of their
     * field numbers 9 and 1.
     */
    public int bits;
    public int flags;
    public int oldFlags;
    public int name;
    public Meta returnType;
    public int returnTypeId;
    public List typeParameters;
    public Meta receiverType;
    public int receiverTypeId;
    public List valueParameters;
    public Range typeTable;
    public List versionRequirements;
    public final UnknownFields unknownFields;
    /**
     * -1 means not yet computed, 1 initialized, 0 not.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize has run once; every later call returns this value unchanged.
     */
    public int memoizedSize = -1;

    static {
        // The no-argument constructor leaves the fields at their Java defaults, so the default
        // instance takes flags 6, oldFlags 6, default types and empty lists here.
        DEFAULT_INSTANCE.initFields();
    }

    public RecordMessage2() {
        this.unknownFields = UnknownFields.EMPTY;
    }

    /** Only the unknown fields and extensions come from the builder. */
    public RecordMessage2(AliasSource builder, int unused) {
        // Every other field stays at its Java default until the static setters store a value.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public RecordMessage2(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        // flags and oldFlags start at 6, so a parse that finds neither still reports 6, while
        // hasFlags and hasOldFlags stay false.
        initFields();
        UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
        CodedOutput unknownOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
        // 1 typeParameters, 2 valueParameters, 4 versionRequirements: lists replaced in this parse.
        int mutableBits = 0;
        try {
            boolean done = false;
            while (!done) {
                // Tags are the field number times 8 plus the wire type: 72 is field 9 as a varint
                // (9*8+0), 242 is field 30 as a message (30*8+2), and 248 and 250 are field 31 as
                // a single varint and as a packed run.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        bits |= 2;
                        oldFlags = input.readInt32();
                        break;
                    case 16:
                        bits |= 4;
                        name = input.readInt32();
                        break;
                    case 26:
                        // readType tests bit 8 before the next line sets it, so the first return
                        // type is kept as read and only a second one is merged into it; setting
                        // the bit first would merge the first into the default instance.
                        returnType = readType(input, registry, 8, returnType);
                        bits |= 8;
                        break;
                    case 34:
                        if ((mutableBits & 1) != 1) {
                            typeParameters = new ArrayList();
                            mutableBits |= 1;
                        }
                        // The first element replaces the immutable empty default with an
                        // ArrayList, and later ones append in input order.
                        typeParameters.add(input.readMessage(OptionsMessage.defaultFactory, registry));
                        break;
                    case 42:
                        receiverType = readType(input, registry, 32, receiverType);
                        bits |= 32;
                        break;
                    case 50:
                        if ((mutableBits & 2) != 2) {
                            valueParameters = new ArrayList();
                            mutableBits |= 2;
                        }
                        valueParameters.add(input.readMessage(ConfigMessage.parser, registry));
                        break;
                    case 56:
                        bits |= 16;
                        returnTypeId = input.readInt32();
                        break;
                    case 64:
                        bits |= 64;
                        receiverTypeId = input.readInt32();
                        break;
                    case 72:
                        bits |= 1;
                        flags = input.readInt32();
                        break;
                    case 242: {
                        Range read = input.readMessage(Range.PARSER, registry);
                        // As with the types, a second type table is merged into the first through
                        // its builder, and bit 128 is set only after the test.
                        typeTable = (bits & 128) == 128 ? typeTable.toBuilder().mergeFrom(read).buildPartial() : read;
                        bits |= 128;
                        break;
                    }
                    case 248:
                        if ((mutableBits & 4) != 4) {
                            versionRequirements = new ArrayList();
                            mutableBits |= 4;
                        }
                        // The unpacked form puts one number in each record and appends it to the
                        // same list the packed form fills, so both forms may be mixed.
                        versionRequirements.add(input.readInt32());
                        break;
                    case 250: {
                        // The packed form of field 31.
                        int limit = input.pushLimit(input.readRawVarint32());
                        // pushLimit holds reads to the run's byte length, and an empty run makes
                        // no ArrayList, so it leaves the default list in place.
                        if ((mutableBits & 4) != 4 && input.getBytesUntilLimit() > 0) {
                            versionRequirements = new ArrayList();
                            mutableBits |= 4;
                        }
                        // Reads until the limit is used up; a 3-byte run holding 1 and 300 adds
                        // two numbers, 1 taking one byte and 300 taking two.
                        while (input.getBytesUntilLimit() > 0) {
                            versionRequirements.add(input.readInt32());
                        }
                        // Restores the outer limit so that the fields after the run are read
                        // normally.
                        input.popLimit(limit);
                        break;
                    }
                    default:
                        // parseUnknownField keeps or skips the field, and false ends parsing just
                        // as tag 0 does.
                        if (!parseUnknownField(input, unknownOutput, registry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (ParseException2 e) {
            // The partly filled message goes with the exception to whoever catches it.
            throw e.setUnfinishedMessage(this);
        } finally {
            // Only lists replaced in this parse are wrapped; the others are still the immutable
            // empty defaults.
            if ((mutableBits & 1) == 1) {
                typeParameters = Collections.unmodifiableList(typeParameters);
            }
            if ((mutableBits & 2) == 2) {
                valueParameters = Collections.unmodifiableList(valueParameters);
            }
            if ((mutableBits & 4) == 4) {
                versionRequirements = Collections.unmodifiableList(versionRequirements);
            }
            // This runs on every path, so the final unknownFields is always assigned, even after a
            // parse error.
            try {
                unknownOutput.flush();
            } catch (IOException e) {
                // The unknown fields collected so far are still built.
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
            }
            makeExtensionsImmutable();
        }
    }

    /** A type read again is merged into the one read before. */
    private Meta readType(CodedInput input, ExtensionRegistry registry, int bit, Meta current) throws ParseException2 {
        // bit is that type's presence bit, 8 for returnType and 32 for receiverType, and current
        // is the value held so far.
        Meta read = input.readMessage(Meta.PARSER, registry);
        if ((bits & bit) == bit) {
            return MutableFlags.newBuilder().mergeFrom(current).mergeFrom(read).buildPartial();
        }
        return read;
    }

    public final void initFields() {
        // Called before parsing and for the default instance, so every field has a value even when
        // the input leaves it out.
        flags = 6;
        oldFlags = 6;
        name = 0;
        returnType = Meta.getDefaultInstance();
        returnTypeId = 0;
        typeParameters = Collections.emptyList();
        receiverType = Meta.getDefaultInstance();
        receiverTypeId = 0;
        valueParameters = Collections.emptyList();
        typeTable = Range.getDefaultInstance();
        versionRequirements = Collections.emptyList();
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        // name is required, so a function without field 2 is never initialized; the types and the
        // type table count only when present, and the extensions must pass as well.
        boolean result = hasName()
                && (!hasReturnType() || returnType.isInitialized())
                && (!hasReceiverType() || receiverType.isInitialized())
                && (!hasTypeTable() || typeTable.isInitialized())
                && extensionsAreInitialized();
        // Type parameters and then value parameters are checked in order, stopping at the first
        // that fails.
        for (int i = 0; result && i < typeParameters.size(); i++) {
            result = ((OptionsMessage) typeParameters.get(i)).isInitialized();
        }
        for (int i = 0; result && i < valueParameters.size(); i++) {
            result = ((ConfigMessage) valueParameters.get(i)).isInitialized();
        }
        memoizedIsInitialized = (byte) (result ? 1 : 0);
        return result;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Fills memoizedSize before any field is written.
        getSerializedSize();
        ExtensionWriter extensionWriter = newExtensionWriter();
        // Fields go out by number, 1 to 9 and then 30 and 31, whatever their bit positions.
        if ((bits & 2) == 2) {
            output.writeInt32(1, oldFlags);
        }
        if ((bits & 4) == 4) {
            output.writeInt32(2, name);
        }
        if ((bits & 8) == 8) {
            output.writeMessage(3, returnType);
        }
        for (int i = 0; i < typeParameters.size(); i++) {
            output.writeMessage(4, (Built) typeParameters.get(i));
        }
        if ((bits & 32) == 32) {
            output.writeMessage(5, receiverType);
        }
        for (int i = 0; i < valueParameters.size(); i++) {
            output.writeMessage(6, (Built) valueParameters.get(i));
        }
        if ((bits & 16) == 16) {
            output.writeInt32(7, returnTypeId);
        }
        if ((bits & 64) == 64) {
            output.writeInt32(8, receiverTypeId);
        }
        if ((bits & 1) == 1) {
            output.writeInt32(9, flags);
        }
        if ((bits & 128) == 128) {
            output.writeMessage(30, typeTable);
        }
        // Field 31 is always written one number per record, never packed, though the parser
        // accepts both forms.
        for (int i = 0; i < versionRequirements.size(); i++) {
            output.writeInt32(31, (Integer) versionRequirements.get(i));
        }
        // Extensions are placed after field 31 and ahead of the unknown fields.
        extensionWriter.writeUntil(19000, output);
        output.writeUnknownFields(unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Mirrors writeTo field by field, so the two must change together; the extensions and the
        // unknown fields add their own sizes at the end.
        if ((bits & 2) == 2) {
            size += CodedOutput.computeInt32Size(1, oldFlags);
        }
        if ((bits & 4) == 4) {
            size += CodedOutput.computeInt32Size(2, name);
        }
        if ((bits & 8) == 8) {
            size += CodedOutput.computeMessageSize(3, returnType);
        }
        for (int i = 0; i < typeParameters.size(); i++) {
            size += CodedOutput.computeMessageSize(4, (Built) typeParameters.get(i));
        }
        if ((bits & 32) == 32) {
            size += CodedOutput.computeMessageSize(5, receiverType);
        }
        for (int i = 0; i < valueParameters.size(); i++) {
            size += CodedOutput.computeMessageSize(6, (Built) valueParameters.get(i));
        }
        if ((bits & 16) == 16) {
            size += CodedOutput.computeInt32Size(7, returnTypeId);
        }
        if ((bits & 64) == 64) {
            size += CodedOutput.computeInt32Size(8, receiverTypeId);
        }
        if ((bits & 1) == 1) {
            size += CodedOutput.computeInt32Size(9, flags);
        }
        if ((bits & 128) == 128) {
            size += CodedOutput.computeMessageSize(30, typeTable);
        }
        for (int i = 0; i < versionRequirements.size(); i++) {
            size += CodedOutput.computeInt32Size(31, (Integer) versionRequirements.get(i));
        }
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
    public final AliasSource toBuilder() {
        // A new builder filled from this message.
        return AliasSource.newBuilder().mergeFrom(this);
    }

    @Override
    public final AliasSource newBuilderForType() {
        return AliasSource.newBuilder();
    }

    public static RecordMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnknownFields getUnknownFields(RecordMessage2 message) {
        return message.unknownFields;
    }

    /** The setters store values only; presence comes from setBits. */
    public static void setFlags(RecordMessage2 message, int value) { message.flags = value; }

    public static void setOldFlags(RecordMessage2 message, int value) { message.oldFlags = value; }

    public static void setName(RecordMessage2 message, int value) { message.name = value; }

    public static void setReturnType(RecordMessage2 message, Meta value) { message.returnType = value; }

    public static void setReturnTypeId(RecordMessage2 message, int value) { message.returnTypeId = value; }

    public static void setTypeParameters(RecordMessage2 message, List value) { message.typeParameters = value; }

    public static void setReceiverType(RecordMessage2 message, Meta value) { message.receiverType = value; }

    public static void setReceiverTypeId(RecordMessage2 message, int value) { message.receiverTypeId = value; }

    public static void setValueParameters(RecordMessage2 message, List value) { message.valueParameters = value; }

    public static void setTypeTable(RecordMessage2 message, Range value) { message.typeTable = value; }

    public static void setVersionRequirements(RecordMessage2 message, List value) { message.versionRequirements = value; }

    public static void setBits(RecordMessage2 message, int value) { message.bits = value; }

    /**
     * Presence checks read bits, while the getters return the stored value whether or not its bit
     * is set.
     */
    public final boolean hasFlags() { return (bits & 1) == 1; }

    public final int getFlags() { return flags; }

    public final boolean hasOldFlags() { return (bits & 2) == 2; }

    public final int getOldFlags() { return oldFlags; }

    public final boolean hasName() { return (bits & 4) == 4; }

    public final int getName() { return name; }

    public final boolean hasReturnType() { return (bits & 8) == 8; }

    public final Meta getReturnType() { return returnType; }

    public final boolean hasReturnTypeId() { return (bits & 16) == 16; }

    public final int getReturnTypeId() { return returnTypeId; }

    /**
     * Lists have no presence bit, and an empty list writes nothing.
     */
    public final List getTypeParameters() { return typeParameters; }

    public final boolean hasReceiverType() { return (bits & 32) == 32; }

    public final Meta getReceiverType() { return receiverType; }

    public final boolean hasReceiverTypeId() { return (bits & 64) == 64; }

    public final int getReceiverTypeId() { return receiverTypeId; }

    public final List getValueParameters() { return valueParameters; }

    public final boolean hasTypeTable() { return (bits & 128) == 128; }

    public final Range getTypeTable() { return typeTable; }

    public final List getVersionRequirements() { return versionRequirements; }
}
