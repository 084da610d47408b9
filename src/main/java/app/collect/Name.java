/*
 * Holds one protobuf-style message and its wire handling. The parsing constructor reads fields by
 * tag, writeTo and getSerializedSize emit them in field order, and isInitialized checks the nested
 * parameters. NameBuilder fills a message through the static setters, and NameParser calls the
 * parsing constructor. bits records which scalar field was present, and the size and the
 * initialized check are each computed once and then cached.
 */
package app.collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A constructor: flags (field 1, default 6; bit 1), value parameters (2, ConfigMessage) and
 * version requirement ids (31). Extensions are numbered 100 to 18999.
 */
public final class Name extends AbstractMessage {
    /**
     * NameBuilder.mergeFrom reads a message from a stream through this parser.
     */
    public static AbstractParser PARSER = new NameParser();
    /**
     * The static block runs initFields on this instance, so it has flags 6 and empty lists;
     * NameBuilder.mergeFrom recognises it by reference and skips it.
     */
    public static final Name DEFAULT_INSTANCE = new Name();
    public int bits;
    public int flags;
    public List parameters;
    public List versionRequirements;
    public final UnknownFields unknownFields;
    /**
     * -1 means not yet computed; isInitialized then stores 1 or 0.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs and is never reset, so a message should not
     * change after its size has been read.
     */
    public int memoizedSize = -1;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    public Name() {
        this.unknownFields = UnknownFields.EMPTY;
    }

    /** Only the unknown fields and extensions come from the builder. */
    public Name(NameBuilder builder, int unused) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public Name(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        // Defaults are set first, so a field absent from the input keeps flags 6 or an empty list.
        initFields();
        UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
        // Unknown fields are copied to this output as they are met and built into unknownFields in
        // the finally block.
        CodedOutput unknownOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
        // 1 parameters, 2 versionRequirements: lists replaced by fresh ArrayLists in this parse.
        int mutableBits = 0;
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left three bits plus the wire type: 8 is field
                // 1 as a varint, 18 is field 2 length-delimited, 248 is field 31 as a varint and
                // 250 is field 31 packed.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input has ended.
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // The presence bit is set even when the value read equals the default 6.
                        bits |= 1;
                        flags = input.readInt32();
                        break;
                    case 18:
                        // The first element replaces the shared empty list with a fresh one, and
                        // later elements append to it.
                        if ((mutableBits & 1) != 1) {
                            parameters = new ArrayList();
                            mutableBits |= 1;
                        }
                        parameters.add(input.readMessage(ConfigMessage.parser, registry));
                        break;
                    case 248:
                        if ((mutableBits & 2) != 2) {
                            versionRequirements = new ArrayList();
                            mutableBits |= 2;
                        }
                        versionRequirements.add(input.readInt32());
                        break;
                    case 250: {
                        // The packed form of field 31.
                        int limit = input.pushLimit(input.readRawVarint32());
                        // An empty packed run creates no list and leaves the field as it was.
                        if ((mutableBits & 2) != 2 && input.getBytesUntilLimit() > 0) {
                            versionRequirements = new ArrayList();
                            mutableBits |= 2;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            versionRequirements.add(input.readInt32());
                        }
                        input.popLimit(limit);
                        break;
                    }
                    default:
                        // A false from parseUnknownField ends the message, so it stops the loop
                        // just as tag 0 does.
                        if (!parseUnknownField(input, unknownOutput, registry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (ParseException2 e) {
            // The partly read message travels with the exception, so a caller can still merge what
            // was read.
            throw e.setUnfinishedMessage(this);
        } finally {
            // This runs on failure too, so a partial message also holds unmodifiable lists.
            if ((mutableBits & 1) == 1) {
                parameters = Collections.unmodifiableList(parameters);
            }
            if ((mutableBits & 2) == 2) {
                versionRequirements = Collections.unmodifiableList(versionRequirements);
            }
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

    public final void initFields() {
        flags = 6;
        parameters = Collections.emptyList();
        versionRequirements = Collections.emptyList();
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        boolean result = extensionsAreInitialized();
        // Only parameters need checking, since version requirements are plain ints; the loop stops
        // at the first uninitialized parameter or after failing extensions.
        for (int i = 0; result && i < parameters.size(); i++) {
            result = ((ConfigMessage) parameters.get(i)).isInitialized();
        }
        // The result is cached, so later calls skip the walk.
        memoizedIsInitialized = (byte) (result ? 1 : 0);
        return result;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Called only for its side effect: the size is computed and cached before anything is
        // written.
        getSerializedSize();
        ExtensionWriter extensionWriter = newExtensionWriter();
        // flags is written only when it was present, whether parsed or set on the builder, even
        // when it equals 6.
        if ((bits & 1) == 1) {
            output.writeInt32(1, flags);
        }
        for (int i = 0; i < parameters.size(); i++) {
            output.writeMessage(2, (Built) parameters.get(i));
        }
        // Version requirements go out with one tag each, unpacked, even when they were read
        // packed.
        for (int i = 0; i < versionRequirements.size(); i++) {
            output.writeInt32(31, (Integer) versionRequirements.get(i));
        }
        // Extensions are numbered below 19000, so this writes all of them, after the known fields
        // and before the unknown ones.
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
        if ((bits & 1) == 1) {
            // For example, flags 6 under field 1 costs one tag byte and one value byte, two in
            // all.
            size += CodedOutput.computeInt32Size(1, flags);
        }
        for (int i = 0; i < parameters.size(); i++) {
            size += CodedOutput.computeMessageSize(2, (Built) parameters.get(i));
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
    public final NameBuilder toBuilder() {
        // Copies this message into a fresh builder, so later edits there never reach it.
        return NameBuilder.newBuilder().mergeFrom(this);
    }

    @Override
    public final NameBuilder newBuilderForType() {
        return NameBuilder.newBuilder();
    }

    public static Name getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnknownFields getUnknownFields(Name message) {
        return message.unknownFields;
    }

    /** The setters store values only; presence comes from setBits. */
    public static void setFlags(Name message, int value) { message.flags = value; }

    public static void setParameters(Name message, List value) { message.parameters = value; }

    public static void setVersionRequirements(Name message, List value) { message.versionRequirements = value; }

    public static void setBits(Name message, int value) { message.bits = value; }

    /**
     * This reads the presence bit, not the value: a message parsed without field 1 reports false
     * while getFlags still gives 6.
     */
    public final boolean hasFlags() { return (bits & 1) == 1; }

    public final int getFlags() { return flags; }

    public final List getParameters() { return parameters; }

    public final List getVersionRequirements() { return versionRequirements; }
}
