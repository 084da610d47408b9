/*
 * Holds one structured record and converts it to and from the protocol-buffer wire format. The
 * parsing constructor reads tag after tag from a CodedInput. It fills scalar fields, sets presence
 * bits in bitField0, grows the repeated lists, merges repeated occurrences of the three singular
 * sub-messages, and then freezes every list it built. getSerializedSize computes and caches the
 * total byte size and, as a side effect, the payload lengths of the three packed lists, which
 * writeTo then emits; writeTo therefore calls it first. isInitialized checks the required count
 * field and every nested message, caching its verdict, while the static setters and readers give
 * outside code direct field access.
 */
package app.collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OptionsMessage2 extends AbstractMessage {
    /**
     * Shared parser for this type; it is assigned before DEFAULT_INSTANCE because static
     * initializers run in textual order.
     */
    public static AbstractParser PARSER = new OptionsMessage2Parser();
    /**
     * Empty message built once in the static block with initFields defaults; getDefaultInstance
     * and getDefaultInstanceForType both return this same object.
     */
    public static final OptionsMessage2 DEFAULT_INSTANCE;
    /**
     * Presence bits for the singular fields: 1 kind, 2 count, 4 offset, 8 level, 16 header, 32
     * mode, 64 nestedOption, 128 nestedMessage. A field whose bit is clear is neither written nor
     * sized, whatever value it holds.
     */
    public int bitField0;
    public int count;
    public List flags;
    /**
     * Byte length of the packed ordinals payload (field 2) without its tag or length prefix; -1
     * until getSerializedSize stores it, after which writeTo emits it as the length prefix.
     */
    public int ordinalsSerializedSize = -1;
    public MessageOptionsTable nestedMessage;
    public Range nestedOption;
    /**
     * Same role as ordinalsSerializedSize, for the packed flags payload of field 16.
     */
    public int flagsSerializedSize = -1;
    /**
     * Same role as ordinalsSerializedSize, for the packed tags payload of field 7.
     */
    public int tagsSerializedSize = -1;
    public List entries;
    public int level;
    public Meta header;
    public int mode;
    public List rules;
    public List items;
    public List children;
    public List nodes;
    public List indexes;
    /**
     * Cached result of isInitialized: -1 means not yet checked, 0 means false, 1 means true.
     */
    public byte memoizedIsInitialized = -1;
    public List tags;
    public List ordinals;
    /**
     * Cached total from getSerializedSize; -1 means not yet computed. Once set it is returned as
     * is, so every field must hold its final value before the first call.
     */
    public int memoizedSerializedSize = -1;
    public List attributes;
    public int offset;
    public List values;
    public int kind;
    /**
     * Fields read with tags this class does not handle; writeTo writes them back after the known
     * fields and the extensions.
     */
    public final UnknownFields unknownFields;

    /**
     * Writes fields in ascending field-number order, then extensions, then unknown fields.
     * Singular scalars and sub-messages appear only when their presence bit is set; repeated
     * sub-messages appear once per element, each with its own tag.
     */
    @Override
    public final void writeTo(CodedOutput outputWriter) {
        // Called for its side effect: it fills ordinalsSerializedSize, tagsSerializedSize and
        // flagsSerializedSize, which the packed length prefixes below need. On a fresh message
        // those fields would still be -1 without this call.
        getSerializedSize();
        // Created before any field is written and used only at the end to append the extensions.
        ExtensionWriter newExtensionWriter = newExtensionWriter();
        if ((this.bitField0 & 1) == 1) {
            outputWriter.writeInt32(1, this.kind);
        }

        if (this.ordinals.size() > 0) {
            // 18 is field 2 with the length-delimited wire type (2 << 3 | 2). The packed varints
            // follow back to back after the byte-length prefix, and an empty list writes nothing
            // at all, not even the tag.
            outputWriter.writeRawVarint32(18);
            outputWriter.writeRawVarint32(this.ordinalsSerializedSize);
        }

        // Counter used only by the field 31 loop further down.
        int indexesPosition = 0;
        for (int i = 0; i < this.ordinals.size(); ++i) {
            outputWriter.writeInt32NoTag((Integer) this.ordinals.get(i));
        }

        if ((this.bitField0 & 2) == 2) {
            outputWriter.writeInt32(3, this.count);
        }

        if ((this.bitField0 & 4) == 4) {
            outputWriter.writeInt32(4, this.offset);
        }

        // Each element of values, nodes and the later repeated sub-message lists is written in
        // list order with its own tag and length prefix.
        for (int i = 0; i < this.values.size(); ++i) {
            outputWriter.writeMessage(5, (Built) this.values.get(i));
        }

        for (int i = 0; i < this.nodes.size(); ++i) {
            outputWriter.writeMessage(6, (Built) this.nodes.get(i));
        }

        if (this.tags.size() > 0) {
            // 58 is 7 << 3 | 2, the packed tags field, laid out the same way as ordinals.
            outputWriter.writeRawVarint32(58);
            outputWriter.writeRawVarint32(this.tagsSerializedSize);
        }

        for (int i = 0; i < this.tags.size(); ++i) {
            outputWriter.writeInt32NoTag((Integer) this.tags.get(i));
        }

        for (int i = 0; i < this.attributes.size(); ++i) {
            outputWriter.writeMessage(8, (Built) this.attributes.get(i));
        }

        for (int i = 0; i < this.children.size(); ++i) {
            outputWriter.writeMessage(9, (Built) this.children.get(i));
        }

        for (int i = 0; i < this.entries.size(); ++i) {
            outputWriter.writeMessage(10, (Built) this.entries.get(i));
        }

        for (int i = 0; i < this.items.size(); ++i) {
            outputWriter.writeMessage(11, (Built) this.items.get(i));
        }

        for (int i = 0; i < this.rules.size(); ++i) {
            outputWriter.writeMessage(13, (Built) this.rules.get(i));
        }

        if (this.flags.size() > 0) {
            // 130 is 16 << 3 | 2; because it exceeds 127, the varint tag takes two bytes, which
            // getSerializedSize counts with its += 2.
            outputWriter.writeRawVarint32(130);
            outputWriter.writeRawVarint32(this.flagsSerializedSize);
        }

        for (int i = 0; i < this.flags.size(); ++i) {
            outputWriter.writeInt32NoTag((Integer) this.flags.get(i));
        }

        if ((this.bitField0 & 8) == 8) {
            outputWriter.writeInt32(17, this.level);
        }

        if ((this.bitField0 & 16) == 16) {
            outputWriter.writeMessage(18, this.header);
        }

        if ((this.bitField0 & 32) == 32) {
            outputWriter.writeInt32(19, this.mode);
        }

        if ((this.bitField0 & 64) == 64) {
            // nestedOption uses field 30 and nestedMessage field 32, so both follow mode (19) and
            // keep the output in ascending order.
            outputWriter.writeMessage(30, this.nestedOption);
        }

        // Field 31 is written unpacked: each value gets its own tag through writeInt32, unlike the
        // three packed lists above.
        for (; indexesPosition < this.indexes.size(); ++indexesPosition) {
            outputWriter.writeInt32(31, (Integer) this.indexes.get(indexesPosition));
        }

        if ((this.bitField0 & 128) == 128) {
            outputWriter.writeMessage(32, this.nestedMessage);
        }

        // Appends the registered extensions up to the bound 19000 after all regular fields, so
        // extension data follows field 32.
        newExtensionWriter.writeUntil(19000, outputWriter);
        outputWriter.writeUnknownFields(this.unknownFields);
    }

    /**
     * Sums the encoded size of every present field in the order writeTo uses. For each packed list
     * it totals the element varints, then adds the tag and the length prefix only when the list is
     * non-empty. For example, ordinals [1, 300] give 1 + 2 = 3 data bytes, plus one tag byte and
     * one length byte, for 5 bytes in all.
     */
    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // A cached total is returned at once; the packed payload lengths then also keep the values
        // from the earlier call.
        if (size != -1) {
            return size;
        }
        int kindBit = this.bitField0 & 1;
        int indexesPosition = 0;
        // kind is counted only under presence bit 1; its value is not compared with the default 6.
        int kindSize = kindBit == 1 ? CodedOutput.computeInt32Size(1, this.kind) + 0 : 0;
        int ordinalsDataSize = 0;
        for (int i = 0; i < this.ordinals.size(); ++i) {
            ordinalsDataSize += CodedOutput.computeInt32SizeNoTag((Integer) this.ordinals.get(i));
        }

        int sizeWithOrdinals = kindSize + ordinalsDataSize;
        if (!this.ordinals.isEmpty()) {
            // One byte for tag 18, which fits in a single varint byte.
            sizeWithOrdinals++;
            sizeWithOrdinals += CodedOutput.computeInt32SizeNoTag(ordinalsDataSize);
        }

        // Stored even when zero; writeTo skips the prefix for an empty list anyway.
        this.ordinalsSerializedSize = ordinalsDataSize;
        if ((this.bitField0 & 2) == 2) {
            sizeWithOrdinals += CodedOutput.computeInt32Size(3, this.count);
        }

        if ((this.bitField0 & 4) == 4) {
            sizeWithOrdinals += CodedOutput.computeInt32Size(4, this.offset);
        }

        for (int i = 0; i < this.values.size(); ++i) {
            sizeWithOrdinals += CodedOutput.computeMessageSize(5, (Built) this.values.get(i));
        }

        for (int i = 0; i < this.nodes.size(); ++i) {
            sizeWithOrdinals += CodedOutput.computeMessageSize(6, (Built) this.nodes.get(i));
        }

        int tagsDataSize = 0;
        for (int i = 0; i < this.tags.size(); ++i) {
            tagsDataSize += CodedOutput.computeInt32SizeNoTag((Integer) this.tags.get(i));
        }

        int sizeWithTags = sizeWithOrdinals + tagsDataSize;
        if (!this.tags.isEmpty()) {
            // One byte for tag 58.
            sizeWithTags++;
            sizeWithTags += CodedOutput.computeInt32SizeNoTag(tagsDataSize);
        }

        this.tagsSerializedSize = tagsDataSize;

        for (int i = 0; i < this.attributes.size(); ++i) {
            sizeWithTags += CodedOutput.computeMessageSize(8, (Built) this.attributes.get(i));
        }

        for (int i = 0; i < this.children.size(); ++i) {
            sizeWithTags += CodedOutput.computeMessageSize(9, (Built) this.children.get(i));
        }

        for (int i = 0; i < this.entries.size(); ++i) {
            sizeWithTags += CodedOutput.computeMessageSize(10, (Built) this.entries.get(i));
        }

        for (int i = 0; i < this.items.size(); ++i) {
            sizeWithTags += CodedOutput.computeMessageSize(11, (Built) this.items.get(i));
        }

        for (int i = 0; i < this.rules.size(); ++i) {
            sizeWithTags += CodedOutput.computeMessageSize(13, (Built) this.rules.get(i));
        }

        int flagsDataSize = 0;
        for (int i = 0; i < this.flags.size(); ++i) {
            flagsDataSize += CodedOutput.computeInt32SizeNoTag((Integer) this.flags.get(i));
        }

        int sizeWithFlags = sizeWithTags + flagsDataSize;
        if (!this.flags.isEmpty()) {
            // Two bytes for tag 130, which needs a second varint byte. For example, flags [5] give
            // 1 data byte + 2 tag bytes + 1 length byte = 4.
            sizeWithFlags += 2;
            sizeWithFlags += CodedOutput.computeInt32SizeNoTag(flagsDataSize);
        }

        this.flagsSerializedSize = flagsDataSize;
        // For fields 17, 18, 19 and 30 the size helpers include the tag itself, which also needs
        // two bytes because each tag exceeds 127.
        if ((this.bitField0 & 8) == 8) {
            sizeWithFlags += CodedOutput.computeInt32Size(17, this.level);
        }

        if ((this.bitField0 & 16) == 16) {
            sizeWithFlags += CodedOutput.computeMessageSize(18, this.header);
        }

        if ((this.bitField0 & 32) == 32) {
            sizeWithFlags += CodedOutput.computeInt32Size(19, this.mode);
        }

        if ((this.bitField0 & 64) == 64) {
            sizeWithFlags += CodedOutput.computeMessageSize(30, this.nestedOption);
        }

        int indexesDataSize = 0;
        // Sums only the element varints; the tag bytes are added next. For example, indexes [1,
        // 200] give 1 + 2 = 3 data bytes, and two tag bytes per element bring the total to 7.
        for (; indexesPosition < this.indexes.size(); ++indexesPosition) {
            indexesDataSize += CodedOutput.computeInt32SizeNoTag((Integer) this.indexes.get(indexesPosition));
        }

        // Field 31 is not packed: every element carries its own two-byte tag.
        int sizeWithIndexes = this.indexes.size() * 2 + (sizeWithFlags + indexesDataSize);
        // nestedMessage is counted only under bit 128, and the size of the registered extensions
        // is added after it.
        int sizeWithExtensions = ((this.bitField0 & 128) == 128
                ? sizeWithIndexes + CodedOutput.computeMessageSize(32, this.nestedMessage)
                : sizeWithIndexes) + this.extensionsSerializedSize();
        // Unknown fields are added last; the total is cached and returned.
        return this.memoizedSerializedSize = this.unknownFields.size() + sizeWithExtensions;
    }

    /**
     * Returns false if count is absent, if any element of values, nodes, attributes, children,
     * entries, items or rules reports itself uninitialized, if a present header or nestedOption is
     * uninitialized, or if the extensions are not initialized; otherwise it returns true. The
     * first call caches the answer, and later calls return it unchanged.
     */
    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        } else if (b == 0) {
            return false;
        } else if (!this.hasCount()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            int i;
            // Elements are cast to their concrete message types, so a list holding any other type
            // throws ClassCastException here.
            for (i = 0; i < this.values.size(); ++i) {
                if (!((OptionsMessage) this.values.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            for (i = 0; i < this.nodes.size(); ++i) {
                if (!((Meta) this.nodes.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            for (i = 0; i < this.attributes.size(); ++i) {
                if (!((Name) this.attributes.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            for (i = 0; i < this.children.size(); ++i) {
                if (!((RecordMessage2) this.children.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            for (i = 0; i < this.entries.size(); ++i) {
                if (!((FieldOptions) this.entries.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            for (i = 0; i < this.items.size(); ++i) {
                if (!((Hint) this.items.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            for (i = 0; i < this.rules.size(); ++i) {
                if (!((EnumEntryMessage) this.rules.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            // header and nestedOption are checked only when their presence bit is set; the default
            // values held when a bit is clear are not consulted.
            if (this.hasHeader() && !this.header.isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (this.hasNestedOption() && !this.nestedOption.isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.extensionsAreInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }
    }

    @Override
    public final MessageBuilder toBuilder() {
        // Starts from an empty builder and merges this message into it.
        return MessageBuilder.newBuilder().mergeMessage(this);
    }

    public OptionsMessage2() {
        // Only unknownFields is set here; other fields keep Java defaults, such as null lists and
        // zero ints, until initFields runs, as the static block does.
        this.unknownFields = UnknownFields.EMPTY;
    }

    // The extra argument is ignored.
    public OptionsMessage2(AbstractBuilder2 abstractBuilder, int unused) {
        this(abstractBuilder);
    }

    public OptionsMessage2(AbstractBuilder2 abstractBuilder) {
        // Keeps the builder's unknown fields; this constructor does not call initFields.
        super(abstractBuilder);
        this.unknownFields = abstractBuilder.getUnknownFields();
    }

    // The extra argument is ignored.
    public OptionsMessage2(CodedInput codedInput, ExtensionRegistry extensionRegistry, int unused) throws ParseException2 {
        this(codedInput, extensionRegistry);
    }

    public OptionsMessage2(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws ParseException2 {
        // Starts from the defaults and then loops, reading tags until tag 0 or until
        // parseUnknownField returns false. The defaults are immutable empty lists that cannot be
        // appended to, so each repeated field gets a fresh ArrayList on its first element.
        this.initFields();
        UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
        // Unknown fields are written through this output into unknownFieldsBuilder and become part
        // of the message only after the flush and build at the end.
        CodedOutput unknownFieldsOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
        boolean done = false;
        // Records which lists already got a fresh ArrayList: 8 values, 16 nodes, 32 ordinals, 64
        // tags, 128 attributes, 256 children, 512 entries, 1024 items, 2048 rules, 4096 flags,
        // 131072 indexes. These bits are separate from bitField0.
        int mutableBitField0 = 0;

        while (!done) {
            try {
                try {
                    // Each tag is the field number shifted left by three, ORed with the wire type;
                    // for example, 8 is field 1 as a varint and 42 is field 5 length-delimited.
                    int tag = codedInput.readTag();
                    MessageOptionsTableBuilder configBuilder = null;
                    ListBuilder2 rangeBuilder = null;
                    MutableFlags metaBuilder = null;
                    switch (tag) {
                    case 0:
                        // Tag 0 marks the end of input; the break leaves the switch so that done
                        // is set.
                        break;
                    case 8:
                        this.bitField0 |= 1;
                        this.kind = codedInput.readInt32();
                        continue;
                    case 16:
                        // Unpacked form of field 2, with one varint per tag.
                        if ((mutableBitField0 & 32) != 32) {
                            this.ordinals = new ArrayList<>();
                            mutableBitField0 |= 32;
                        }

                        this.ordinals.add(Integer.valueOf(codedInput.readInt32()));
                        continue;
                    case 18: {
                        // Packed form: reads the byte length, restricts the input to that many
                        // bytes and reads varints until the limit is reached; popLimit then
                        // restores the outer limit. The list is created only for a non-empty run,
                        // so an empty run leaves the default list. Both forms may appear in one
                        // input and append to the same list.
                        int limit = codedInput.pushLimit(codedInput.readRawVarint32());
                        if ((mutableBitField0 & 32) != 32 && codedInput.getBytesUntilLimit() > 0) {
                            this.ordinals = new ArrayList<>();
                            mutableBitField0 |= 32;
                        }

                        while (codedInput.getBytesUntilLimit() > 0) {
                            this.ordinals.add(Integer.valueOf(codedInput.readInt32()));
                        }

                        codedInput.popLimit(limit);
                        continue;
                    }
                    case 24:
                        this.bitField0 |= 2;
                        this.count = codedInput.readInt32();
                        continue;
                    case 32:
                        this.bitField0 |= 4;
                        this.offset = codedInput.readInt32();
                        continue;
                    case 42:
                        // Each occurrence appends one sub-message; repeated sub-messages are never
                        // merged with each other.
                        if ((mutableBitField0 & 8) != 8) {
                            this.values = new ArrayList<>();
                            mutableBitField0 |= 8;
                        }

                        this.values.add(codedInput.readMessage(OptionsMessage.defaultFactory, extensionRegistry));
                        continue;
                    case 50:
                        if ((mutableBitField0 & 16) != 16) {
                            this.nodes = new ArrayList<>();
                            mutableBitField0 |= 16;
                        }

                        this.nodes.add(codedInput.readMessage(Meta.PARSER, extensionRegistry));
                        continue;
                    case 56:
                        if ((mutableBitField0 & 64) != 64) {
                            this.tags = new ArrayList<>();
                            mutableBitField0 |= 64;
                        }

                        this.tags.add(Integer.valueOf(codedInput.readInt32()));
                        continue;
                    case 58: {
                        int limit = codedInput.pushLimit(codedInput.readRawVarint32());
                        if ((mutableBitField0 & 64) != 64 && codedInput.getBytesUntilLimit() > 0) {
                            this.tags = new ArrayList<>();
                            mutableBitField0 |= 64;
                        }

                        while (codedInput.getBytesUntilLimit() > 0) {
                            this.tags.add(Integer.valueOf(codedInput.readInt32()));
                        }

                        codedInput.popLimit(limit);
                        continue;
                    }
                    case 66:
                        if ((mutableBitField0 & 128) != 128) {
                            this.attributes = new ArrayList<>();
                            mutableBitField0 |= 128;
                        }

                        this.attributes.add(codedInput.readMessage(Name.PARSER, extensionRegistry));
                        continue;
                    case 74:
                        if ((mutableBitField0 & 256) != 256) {
                            this.children = new ArrayList<>();
                            mutableBitField0 |= 256;
                        }

                        this.children.add(codedInput.readMessage(RecordMessage2.parser, extensionRegistry));
                        continue;
                    case 82:
                        if ((mutableBitField0 & 512) != 512) {
                            this.entries = new ArrayList<>();
                            mutableBitField0 |= 512;
                        }

                        this.entries.add(codedInput.readMessage(FieldOptions.PARSER, extensionRegistry));
                        continue;
                    case 90:
                        if ((mutableBitField0 & 1024) != 1024) {
                            this.items = new ArrayList<>();
                            mutableBitField0 |= 1024;
                        }

                        this.items.add(codedInput.readMessage(Hint.PARSER, extensionRegistry));
                        continue;
                    case 106:
                        if ((mutableBitField0 & 2048) != 2048) {
                            this.rules = new ArrayList<>();
                            mutableBitField0 |= 2048;
                        }

                        this.rules.add(codedInput.readMessage(EnumEntryMessage.PARSER, extensionRegistry));
                        continue;
                    case 128:
                        // Tags 128 and 130 are field 16 in unpacked and packed form.
                        if ((mutableBitField0 & 4096) != 4096) {
                            this.flags = new ArrayList<>();
                            mutableBitField0 |= 4096;
                        }

                        this.flags.add(Integer.valueOf(codedInput.readInt32()));
                        continue;
                    case 130: {
                        int limit = codedInput.pushLimit(codedInput.readRawVarint32());
                        if ((mutableBitField0 & 4096) != 4096 && codedInput.getBytesUntilLimit() > 0) {
                            this.flags = new ArrayList<>();
                            mutableBitField0 |= 4096;
                        }

                        while (codedInput.getBytesUntilLimit() > 0) {
                            this.flags.add(Integer.valueOf(codedInput.readInt32()));
                        }

                        codedInput.popLimit(limit);
                        continue;
                    }
                    case 136:
                        this.bitField0 |= 8;
                        this.level = codedInput.readInt32();
                        continue;
                    case 146: {
                        // A later header occurrence is merged into the earlier one rather than
                        // replacing it: the existing value becomes a builder, the new one is
                        // merged in, and the partial result is stored. The first occurrence is
                        // stored as read.
                        if ((this.bitField0 & 16) == 16) {
                            metaBuilder = this.header.toBuilder();
                        }

                        // header briefly holds only the new message; when there was an earlier
                        // value, the merge below replaces it.
                        Meta parsedHeader = this.header = (Meta) codedInput.readMessage(Meta.PARSER, extensionRegistry);
                        if (metaBuilder != null) {
                            metaBuilder.mergeFrom(parsedHeader);
                            this.header = metaBuilder.buildPartial();
                        }

                        this.bitField0 |= 16;
                        continue;
                    }
                    case 152:
                        this.bitField0 |= 32;
                        this.mode = codedInput.readInt32();
                        continue;
                    case 242: {
                        // 242 is field 30, length-delimited; it follows the same merge rule as
                        // header.
                        if ((this.bitField0 & 64) == 64) {
                            rangeBuilder = this.nestedOption.toBuilder();
                        }

                        Range parsedOption = this.nestedOption = (Range) codedInput.readMessage(Range.PARSER, extensionRegistry);
                        if (rangeBuilder != null) {
                            rangeBuilder.mergeFrom(parsedOption);
                            this.nestedOption = rangeBuilder.buildPartial();
                        }

                        this.bitField0 |= 64;
                        continue;
                    }
                    case 248:
                        // Tags 248 and 250 are field 31 in unpacked and packed form; both are
                        // accepted, though writeTo always writes this field unpacked.
                        if ((mutableBitField0 & 131072) != 131072) {
                            this.indexes = new ArrayList<>();
                            mutableBitField0 |= 131072;
                        }

                        this.indexes.add(Integer.valueOf(codedInput.readInt32()));
                        continue;
                    case 250: {
                        int limit = codedInput.pushLimit(codedInput.readRawVarint32());
                        if ((mutableBitField0 & 131072) != 131072 && codedInput.getBytesUntilLimit() > 0) {
                            this.indexes = new ArrayList<>();
                            mutableBitField0 |= 131072;
                        }

                        while (codedInput.getBytesUntilLimit() > 0) {
                            this.indexes.add(Integer.valueOf(codedInput.readInt32()));
                        }

                        codedInput.popLimit(limit);
                        continue;
                    }
                    case 258: {
                        // 258 is field 32; it follows the same merge rule as header.
                        if ((this.bitField0 & 128) == 128) {
                            configBuilder = this.nestedMessage.toBuilder();
                        }

                        MessageOptionsTable parsedMessage = this.nestedMessage = (MessageOptionsTable) codedInput.readMessage(MessageOptionsTable.PARSER, extensionRegistry);
                        if (configBuilder != null) {
                            configBuilder.mergeFrom(parsedMessage);
                            this.nestedMessage = configBuilder.buildPartial();
                        }

                        this.bitField0 |= 128;
                        continue;
                    }
                    default:
                        // Any other tag goes to parseUnknownField, which records it in the
                        // unknown-field output; a false return ends the loop the same way tag 0
                        // does.
                        if (!this.parseUnknownField(codedInput, unknownFieldsOutput, extensionRegistry, tag)) {
                            break;
                        }
                        continue;
                    }
                    // Reached only through tag 0 or a false return from parseUnknownField; every
                    // handled tag continues the loop instead.
                    done = true;
                } catch (ParseException2 e) {
                    // Attaches this partly filled message to the error so that the caller can see
                    // what was read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O failures are wrapped in ParseException2 and get the same
                    // attachment.
                    throw new ParseException2(e.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable e) {
                // Freeze the lists filled so far before rethrowing.
                if ((mutableBitField0 & 32) == 32) {
                    this.ordinals = Collections.unmodifiableList(this.ordinals);
                }

                if ((mutableBitField0 & 8) == 8) {
                    this.values = Collections.unmodifiableList(this.values);
                }

                if ((mutableBitField0 & 16) == 16) {
                    this.nodes = Collections.unmodifiableList(this.nodes);
                }

                if ((mutableBitField0 & 64) == 64) {
                    this.tags = Collections.unmodifiableList(this.tags);
                }

                if ((mutableBitField0 & 128) == 128) {
                    this.attributes = Collections.unmodifiableList(this.attributes);
                }

                if ((mutableBitField0 & 256) == 256) {
                    this.children = Collections.unmodifiableList(this.children);
                }

                if ((mutableBitField0 & 512) == 512) {
                    this.entries = Collections.unmodifiableList(this.entries);
                }

                if ((mutableBitField0 & 1024) == 1024) {
                    this.items = Collections.unmodifiableList(this.items);
                }

                if ((mutableBitField0 & 2048) == 2048) {
                    this.rules = Collections.unmodifiableList(this.rules);
                }

                if ((mutableBitField0 & 4096) == 4096) {
                    this.flags = Collections.unmodifiableList(this.flags);
                }

                if ((mutableBitField0 & 131072) == 131072) {
                    this.indexes = Collections.unmodifiableList(this.indexes);
                }

                // The unknown fields gathered so far are flushed and stored even on failure,
                // before the original throwable is rethrown.
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    unknownFieldsOutput.flush();
                } catch (IOException ignored) {
                } finally {
                    // The finally block assigns unknownFields on every path out of the flush.
                    this.unknownFields = unknownFieldsBuilder.build();
                }

                this.makeExtensionsImmutable();
                // The original exception propagates unchanged after this cleanup.
                throw e;
            }
        }

        // After a normal end, only lists that received a fresh ArrayList are wrapped; untouched
        // lists are still the immutable empty defaults.
        if ((mutableBitField0 & 32) == 32) {
            this.ordinals = Collections.unmodifiableList(this.ordinals);
        }

        if ((mutableBitField0 & 8) == 8) {
            this.values = Collections.unmodifiableList(this.values);
        }

        if ((mutableBitField0 & 16) == 16) {
            this.nodes = Collections.unmodifiableList(this.nodes);
        }

        if ((mutableBitField0 & 64) == 64) {
            this.tags = Collections.unmodifiableList(this.tags);
        }

        if ((mutableBitField0 & 128) == 128) {
            this.attributes = Collections.unmodifiableList(this.attributes);
        }

        if ((mutableBitField0 & 256) == 256) {
            this.children = Collections.unmodifiableList(this.children);
        }

        if ((mutableBitField0 & 512) == 512) {
            this.entries = Collections.unmodifiableList(this.entries);
        }

        if ((mutableBitField0 & 1024) == 1024) {
            this.items = Collections.unmodifiableList(this.items);
        }

        if ((mutableBitField0 & 2048) == 2048) {
            this.rules = Collections.unmodifiableList(this.rules);
        }

        if ((mutableBitField0 & 4096) == 4096) {
            this.flags = Collections.unmodifiableList(this.flags);
        }

        if ((mutableBitField0 & 131072) == 131072) {
            this.indexes = Collections.unmodifiableList(this.indexes);
        }

        try {
            if (false) {
                throw (IOException) null;
            }
            unknownFieldsOutput.flush();
        } catch (IOException ignored) {
        } finally {
            // build runs after the flush, so the buffered unknown-field bytes are included.
            this.unknownFields = unknownFieldsBuilder.build();
        }

        // Extension values are made immutable last, as in the failure path.
        this.makeExtensionsImmutable();
    }

    static {
        // The default instance gets kind 6, other scalars 0, empty lists and default sub-messages,
        // with no presence bits set.
        DEFAULT_INSTANCE = new OptionsMessage2();
        DEFAULT_INSTANCE.initFields();
    }

    public static OptionsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder newBuilder() {
        // Returns a new empty builder, the same as newBuilderForType.
        return MessageBuilder.newBuilder();
    }

    // Static field accessors.

    public static List itemsOf(OptionsMessage2 message) {
        return message.items;
    }

    public static void setIndexes(OptionsMessage2 message, List indexes) {
        // Setters write the field directly. They neither set presence bits nor clear the cached
        // size or initialization result, so they must run before the first getSerializedSize or
        // isInitialized call.
        message.indexes = indexes;
    }

    public static void setNodes(OptionsMessage2 message, List nodes) {
        message.nodes = nodes;
    }

    public static void setCount(OptionsMessage2 message, int count) {
        // Storing count does not mark it present; hasCount, and therefore isInitialized, also
        // needs bit 2 set through setBitField0.
        message.count = count;
    }

    public static void setLevel(OptionsMessage2 message, int level) {
        message.level = level;
    }

    public static List ordinalsOf(OptionsMessage2 message) {
        return message.ordinals;
    }

    public static UnknownFields unknownFieldsOf(OptionsMessage2 message) {
        return message.unknownFields;
    }

    public static void setMode(OptionsMessage2 message, int mode) {
        message.mode = mode;
    }

    public static void setItems(OptionsMessage2 message, List items) {
        message.items = items;
    }

    public static void setValues(OptionsMessage2 message, List values) {
        message.values = values;
    }

    public static void setOffset(OptionsMessage2 message, int offset) {
        message.offset = offset;
    }

    public static List childrenOf(OptionsMessage2 message) {
        return message.children;
    }

    public static void setBitField0(OptionsMessage2 message, int bitField0) {
        // Replaces all presence bits at once, so the caller must pass the full mask; for example,
        // 2 | 16 marks count and header as present.
        message.bitField0 = bitField0;
    }

    public static List flagsOf(OptionsMessage2 message) {
        return message.flags;
    }

    public static void setNestedOption(OptionsMessage2 message, Range nestedOption) {
        message.nestedOption = nestedOption;
    }

    public static void setRules(OptionsMessage2 message, List rules) {
        message.rules = rules;
    }

    public static List indexesOf(OptionsMessage2 message) {
        return message.indexes;
    }

    public static void setOrdinals(OptionsMessage2 message, List ordinals) {
        message.ordinals = ordinals;
    }

    public static void setNestedMessage(OptionsMessage2 message, MessageOptionsTable nestedMessage) {
        message.nestedMessage = nestedMessage;
    }

    public static List valuesOf(OptionsMessage2 message) {
        return message.values;
    }

    public static List attributesOf(OptionsMessage2 message) {
        return message.attributes;
    }

    public static List rulesOf(OptionsMessage2 message) {
        return message.rules;
    }

    public static List tagsOf(OptionsMessage2 message) {
        return message.tags;
    }

    public static void setFlags(OptionsMessage2 message, List flags) {
        message.flags = flags;
    }

    public static void setHeader(OptionsMessage2 message, Meta header) {
        message.header = header;
    }

    public static List nodesOf(OptionsMessage2 message) {
        return message.nodes;
    }

    public static void setAttributes(OptionsMessage2 message, List attributes) {
        message.attributes = attributes;
    }

    public static List entriesOf(OptionsMessage2 message) {
        return message.entries;
    }

    public static void setEntries(OptionsMessage2 message, List entries) {
        message.entries = entries;
    }

    public static void setTags(OptionsMessage2 message, List tags) {
        message.tags = tags;
    }

    public static void setChildren(OptionsMessage2 message, List children) {
        message.children = children;
    }

    public static void setKind(OptionsMessage2 message, int kind) {
        message.kind = kind;
    }

    @Override
    public final Built getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        return MessageBuilder.newBuilder();
    }

    /**
     * Resets every field to its default and shares immutable empty lists, so code that appends
     * must first replace a list. Presence bits and cached results are left as they are.
     */
    public final void initFields() {
        // kind defaults to 6, not 0, yet hasKind still reports false until bit 1 is set.
        this.kind = 6;
        this.count = 0;
        this.offset = 0;
        this.values = Collections.emptyList();
        this.nodes = Collections.emptyList();
        this.ordinals = Collections.emptyList();
        this.tags = Collections.emptyList();
        this.attributes = Collections.emptyList();
        this.children = Collections.emptyList();
        this.entries = Collections.emptyList();
        this.items = Collections.emptyList();
        this.rules = Collections.emptyList();
        this.flags = Collections.emptyList();
        this.level = 0;
        this.header = Meta.getDefaultInstance();
        this.mode = 0;
        this.nestedOption = Range.getDefaultInstance();
        this.indexes = Collections.emptyList();
        this.nestedMessage = MessageOptionsTable.getDefaultInstance();
    }

    public final boolean hasKind() {
        // Presence tests read only bitField0; the matching getter returns the stored value even
        // when the bit is clear.
        return (this.bitField0 & 1) == 1;
    }

    public final boolean hasCount() {
        return (this.bitField0 & 2) == 2;
    }

    public final boolean hasOffset() {
        return (this.bitField0 & 4) == 4;
    }

    public final boolean hasLevel() {
        return (this.bitField0 & 8) == 8;
    }

    public final boolean hasHeader() {
        return (this.bitField0 & 16) == 16;
    }

    public final boolean hasMode() {
        return (this.bitField0 & 32) == 32;
    }

    public final boolean hasNestedOption() {
        return (this.bitField0 & 64) == 64;
    }

    public final boolean hasNestedMessage() {
        return (this.bitField0 & 128) == 128;
    }

    public final int getKind() {
        return this.kind;
    }

    public final List getOrdinals() {
        // After parsing, the returned list is either unmodifiable or the shared empty default, so
        // adding to it throws UnsupportedOperationException.
        return this.ordinals;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final List getValues() {
        return this.values;
    }

    public final List getNodes() {
        return this.nodes;
    }

    public final List getTags() {
        return this.tags;
    }

    public final List getAttributes() {
        return this.attributes;
    }

    public final List getChildren() {
        return this.children;
    }

    public final List getEntries() {
        return this.entries;
    }

    public final List getItems() {
        return this.items;
    }

    public final List getRules() {
        return this.rules;
    }

    public final List getFlags() {
        return this.flags;
    }

    public final int getLevel() {
        return this.level;
    }

    public final Meta getHeader() {
        // When bit 16 is clear, this returns whatever header holds, which after initFields is
        // Meta's default instance.
        return this.header;
    }

    public final int getMode() {
        return this.mode;
    }

    public final Range getNestedOption() {
        return this.nestedOption;
    }

    public final List getIndexes() {
        return this.indexes;
    }

    public final MessageOptionsTable getNestedMessage() {
        // When bit 128 is clear, this returns whatever nestedMessage holds, which after initFields
        // is MessageOptionsTable's default instance.
        return this.nestedMessage;
    }
}
