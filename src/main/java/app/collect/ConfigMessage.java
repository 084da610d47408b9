/*
 * Holds a message with six optional fields, parses it from a tagged input stream, and writes it
 * back out with a cached size. Presence of each field is one bit in bitField0, set by the parsing
 * constructor or by setBitField0, and read by the has methods, writeTo and getSerializedSize. Tags
 * the parser does not recognize are kept in unknownFields and written after the known fields and
 * extensions. isInitialized requires priority and checks the nested configs only when they are
 * present.
 */
package app.collect;

import java.io.IOException;

public final class ConfigMessage extends AbstractMessage {
    public static AbstractParser parser = new ConfigMessageParser();
    public static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    /**
     * Presence bits: 1 version, 2 priority, 4 primaryConfig, 8 limit, 16 innerConfig, 32
     * retryCount, so limit and innerConfig are out of field order. For example, 35 (1+2+32) means
     * version, priority and retryCount are present.
     */
    public int bitField0;
    public int limit;
    public Meta primaryConfig;
    public int priority;
    public int retryCount;
    public Meta innerConfig;
    public int version;
    /**
     * -1 means not yet computed; 1 and 0 cache the result of isInitialized.
     */
    public byte memoizedInitialized = -1;
    /**
     * -1 means not yet computed; otherwise it holds the byte count last returned by
     * getSerializedSize.
     */
    public int memoizedSize = -1;
    /**
     * Holds tags this class does not recognize so that writeTo can emit them again; the default
     * constructor starts it as EMPTY.
     */
    public final UnknownFields unknownFields;

    public final int getPriority() {
        return this.priority;
    }

    /**
     * The static setters change only the field. The matching bit in bitField0 must be set
     * separately through setBitField0, or the has methods, writeTo and getSerializedSize will
     * ignore the value.
     */
    public static void setPrimaryConfig(ConfigMessage message, Meta primaryConfig) {
        message.primaryConfig = primaryConfig;
    }

    public static void setRetryCount(ConfigMessage message, int retryCount) {
        message.retryCount = retryCount;
    }

    public static void setLimit(ConfigMessage message, int limit) {
        message.limit = limit;
    }

    public static void setPriority(ConfigMessage message, int priority) {
        message.priority = priority;
    }

    /**
     * Replaces the whole mask, so callers must OR in the existing bits to keep other fields
     * present.
     */
    public static void setBitField0(ConfigMessage message, int bitField0) {
        message.bitField0 = bitField0;
    }

    public static UnknownFields getUnknownFields(ConfigMessage message) {
        return message.unknownFields;
    }

    /**
     * Used for DEFAULT_INSTANCE; it does not call initFields, so the nested configs stay null
     * here.
     */
    public ConfigMessage() {
        this.unknownFields = UnknownFields.EMPTY;
    }

    public ConfigMessage(ConfigMessageBuilder builder, int ignored) {
        this(builder);
    }

    public ConfigMessage(ConfigMessageBuilder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public static void setVersion(ConfigMessage message, int version) {
        message.version = version;
    }

    public final Meta getPrimaryConfig() {
        return this.primaryConfig;
    }

    public final boolean hasVersion() {
        return (this.bitField0 & 1) == 1;
    }

    public final boolean hasPriority() {
        return (this.bitField0 & 2) == 2;
    }

    public final boolean hasPrimaryConfig() {
        return (this.bitField0 & 4) == 4;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final boolean hasRetryCount() {
        return (this.bitField0 & 32) == 32;
    }

    public static void setInnerConfig(ConfigMessage message, Meta innerConfig) {
        message.innerConfig = innerConfig;
    }

    public final int getVersion() {
        return this.version;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ConfigMessageBuilder toConfigBuilder() {
        return ConfigMessageBuilder.create().mergeFrom(this);
    }

    /**
     * Reads tag/value pairs until it meets tag 0 or parseUnknownField returns false. Each tag
     * packs field number << 3 | wire type, so 8 is field 1 as a varint and 26 is field 3 as a
     * length-delimited message.
     */
    public ConfigMessage(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        boolean done = false;
        // Defaults are set first, so a field missing from the input reads as 0 or as the default
        // Meta.
        initFields();
        UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
        CodedOutput output = CodedOutput.newInstance(unknownFieldsBuilder, 1);
        try {
            while (!done) {
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;

                } else if (tag == 8) {
                    this.bitField0 |= 1;
                    this.version = input.readInt32();

                } else if (tag == 16) {
                    this.bitField0 |= 2;
                    this.priority = input.readInt32();

                } else if (tag == 26) {
                    MutableFlags builderBase = null;
                    if ((this.bitField0 & 4) == 4) {
                        builderBase = this.primaryConfig.toBuilder();
                    }
                    this.primaryConfig = input.readMessage(Meta.PARSER, registry);

                    // a repeated occurrence is merged into the value read before
                    if (builderBase != null) {
                        builderBase.mergeFrom(this.primaryConfig);
                        this.primaryConfig = builderBase.buildPartial();
                    }
                    this.bitField0 |= 4;

                } else if (tag == 34) {
                    // Field 4 uses bit 16, not 8; a repeated occurrence merges in the same way as
                    // field 3.
                    MutableFlags builderBase2 = null;
                    if ((this.bitField0 & 16) == 16) {
                        builderBase2 = this.innerConfig.toBuilder();
                    }
                    this.innerConfig = input.readMessage(Meta.PARSER, registry);

                    if (builderBase2 != null) {
                        builderBase2.mergeFrom(this.innerConfig);
                        this.innerConfig = builderBase2.buildPartial();
                    }
                    this.bitField0 |= 16;

                } else if (tag == 40) {
                    this.bitField0 |= 8;
                    this.limit = input.readInt32();

                } else if (tag == 48) {
                    this.bitField0 |= 32;
                    this.retryCount = input.readInt32();

                } else if (!parseUnknownField(input, output, registry, tag)) {
                    done = true;
                }
            }

        } catch (ParseException2 e) {
            throw e.setUnfinishedMessage(this);

        } catch (IOException e) {
            // Plain I/O failures are wrapped in ParseException2 with the same message, with the
            // partial message attached.
            throw new ParseException2(e.getMessage()).setUnfinishedMessage(this);

        } finally {
            // Runs on success and failure alike, so unknownFields is built before the constructor
            // exits. A flush error is ignored so it cannot replace the parse outcome.
            try {
                output.flush();

            } catch (IOException e) {

            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
            }
            makeExtensionsImmutable();
        }
    }

    public ConfigMessage(CodedInput input, ExtensionRegistry registry, int ignored) throws ParseException2 {
        this(input, registry);
    }

    /**
     * priority (bit 2) is required, while primaryConfig and innerConfig are checked only when
     * their bits are set, then extensions. For example, bitField0 = 1 fails on priority and stores
     * 0, so later calls return false at once.
     */
    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        if (!hasPriority()) {
            this.memoizedInitialized = 0;
            return false;
        }
        if (hasPrimaryConfig() && !this.primaryConfig.isInitialized()) {
            this.memoizedInitialized = 0;
            return false;
        }
        if (hasInnerConfig() && !this.innerConfig.isInitialized()) {
            this.memoizedInitialized = 0;
            return false;
        }
        if (!extensionsAreInitialized()) {
            this.memoizedInitialized = 0;
            return false;
        }
        this.memoizedInitialized = 1;
        return true;
    }

    @Override
    public final ConfigMessageBuilder newBuilderForType() {
        return ConfigMessageBuilder.create();
    }

    public final int getLimit() {
        return this.limit;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Called for its side effect, so memoizedSize is cached before any bytes are written.
        getSerializedSize();
        ExtensionWriter extensionWriter = newExtensionWriter();
        // Fields are written in field-number order 1 to 6, each only if its bit is set, so
        // innerConfig (bit 16) comes before limit (bit 8).
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.version);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeInt32(2, this.priority);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeMessage(3, this.primaryConfig);
        }
        if ((this.bitField0 & 16) == 16) {
            output.writeMessage(4, this.innerConfig);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeInt32(5, this.limit);
        }
        if ((this.bitField0 & 32) == 32) {
            output.writeInt32(6, this.retryCount);
        }
        extensionWriter.writeUntil(200, output);
        output.writeUnknownFields(this.unknownFields);
    }

    public final Meta getInnerConfig() {
        return this.innerConfig;
    }

    public final boolean hasInnerConfig() {
        return (this.bitField0 & 16) == 16;
    }

    static {
        // Runs after the field initializers above and fills in DEFAULT_INSTANCE's nested configs,
        // which the default constructor leaves null.
        DEFAULT_INSTANCE.initFields();
    }

    @Override
    public final Built getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasLimit() {
        return (this.bitField0 & 8) == 8;
    }

    @Override
    public final ConfigMessageBuilder toBuilder() {
        return ConfigMessageBuilder.create().mergeFrom(this);
    }

    /**
     * Resets values only and leaves bitField0 untouched, so no field becomes present.
     */
    public final void initFields() {
        this.version = 0;
        this.priority = 0;
        this.primaryConfig = Meta.getDefaultInstance();
        this.limit = 0;
        this.innerConfig = Meta.getDefaultInstance();
        this.retryCount = 0;
    }

    public static ConfigMessageBuilder newBuilder() {
        return ConfigMessageBuilder.create();
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int computeInt32 = 0;
        if ((this.bitField0 & 1) == 1) {
            computeInt32 = 0 + CodedOutput.computeInt32Size(1, this.version);
        }
        if ((this.bitField0 & 2) == 2) {
            computeInt32 += CodedOutput.computeInt32Size(2, this.priority);
        }
        if ((this.bitField0 & 4) == 4) {
            computeInt32 += CodedOutput.computeMessageSize(3, this.primaryConfig);
        }
        if ((this.bitField0 & 16) == 16) {
            computeInt32 += CodedOutput.computeMessageSize(4, this.innerConfig);
        }
        if ((this.bitField0 & 8) == 8) {
            computeInt32 += CodedOutput.computeInt32Size(5, this.limit);
        }
        if ((this.bitField0 & 32) == 32) {
            computeInt32 += CodedOutput.computeInt32Size(6, this.retryCount);
        }
        int computeInt322 = computeInt32 + extensionsSerializedSize();
        int size2 = this.unknownFields.size();
        int size3 = computeInt322 + size2;
        this.memoizedSize = size3;
        return size3;
    }
}
