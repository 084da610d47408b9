/*
 * Protocol buffer message that holds three repeated submessage lists (field numbers 3, 4 and 5)
 * and two optional submessages (30 and 32), plus extensions and unknown fields. The parsing
 * constructor reads tags until end of input, appends to the lists and merges repeated occurrences
 * of the optional fields, then freezes the lists in a finally block. getSerializedSize caches its
 * result, and writeTo calls it before emitting the fields, then extensions numbered below 200,
 * then unknown fields. bitField marks which optional fields are present: 0x1 for the trailer and
 * 0x2 for the header.
 */
package app.collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WireMessage2 extends AbstractMessage
{
    // repeated FieldOptions groups = 4;
    public List groups;
    /**
     * Shared empty instance. The first static block creates it, and the later static block fills
     * its defaults, since static blocks run in textual order.
     */
    public static final WireMessage2 defaultInstance;
    /**
     * A value of -1 means not computed yet; any other value is the cached byte count.
     */
    public int memoizedSize;
    // repeated RecordMessage2 entries = 3;
    public List entries;
    /**
     * Presence bits for the optional fields. The optional fields count in size, output and
     * isInitialized only when their bit is set.
     */
    public int bitField;
    // optional MessageOptionsTable header = 32;
    public MessageOptionsTable header;
    /**
     * Caches isInitialized: -1 means unknown, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized;
    // optional Range trailer = 30;
    public Range trailer;
    /**
     * Final, so every constructor must assign it. The parsing constructor does so in its finally
     * block.
     */
    public final UnknownFields unknownFields;
    public static AbstractParser parser;
    // repeated Hint links = 5;
    public List links;
    
    @Override
    public final Built getDefaultInstanceForType() {
        return WireMessage2.defaultInstance;
    }
    
    public final boolean hasHeader() {
        return (this.bitField & 0x2) == 0x2;
    }
    
    @Override
    public final WireFactory toBuilder() {
        return WireFactory.newBuilder().mergeFrom(this);
    }
    
    public final boolean hasTrailer() {
        return (this.bitField & 0x1) == 0x1;
    }
    
    @Override
    public final int getSerializedSize() {
        final int memoizedSize = this.memoizedSize;
        // A cached size is returned as is, so the size reflects the fields as they were at the
        // first call.
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        for (int i = 0; i < this.entries.size(); ++i) {
            // computeMessageSize counts the tag, the length prefix and the body. For example, a
            // 10-byte entry under field 3 adds 1 + 1 + 10 = 12.
            size += CodedOutput.computeMessageSize(3, (Built)this.entries.get(i));
        }
        for (int j = 0; j < this.groups.size(); ++j) {
            size += CodedOutput.computeMessageSize(4, (Built)this.groups.get(j));
        }
        for (int k = 0; k < this.links.size(); ++k) {
            size += CodedOutput.computeMessageSize(5, (Built)this.links.get(k));
        }
        // Optional fields count only when their presence bit is set, even though initFields gives
        // them default instances.
        if ((this.bitField & 0x1) == 0x1) {
            size += CodedOutput.computeMessageSize(30, this.trailer);
        }
        if ((this.bitField & 0x2) == 0x2) {
            size += CodedOutput.computeMessageSize(32, this.header);
        }
        return this.memoizedSize = size + this.extensionsSerializedSize() + this.unknownFields.size();
    }
    
    public final List getGroups() {
        return this.groups;
    }
    
    @Override
    public final void writeTo(final CodedOutput outputWriter) {
        // Called only for its side effect of memoizing the sizes of nested messages, which
        // writeMessage needs for the length prefixes.
        this.getSerializedSize();
        // Created before any field is written. Its writeUntil(200) call later emits the extensions
        // numbered below 200, after the regular fields.
        final ExtensionWriter extensionWriter = this.newExtensionWriter();
        for (int i = 0; i < this.entries.size(); ++i) {
            outputWriter.writeMessage(3, (Built)this.entries.get(i));
        }
        for (int j = 0; j < this.groups.size(); ++j) {
            outputWriter.writeMessage(4, (Built)this.groups.get(j));
        }
        for (int k = 0; k < this.links.size(); ++k) {
            outputWriter.writeMessage(5, (Built)this.links.get(k));
        }
        if ((this.bitField & 0x1) == 0x1) {
            outputWriter.writeMessage(30, this.trailer);
        }
        if ((this.bitField & 0x2) == 0x2) {
            outputWriter.writeMessage(32, this.header);
        }
        extensionWriter.writeUntil(200, outputWriter);
        outputWriter.writeUnknownFields(this.unknownFields);
    }
    
    public final Range getTrailer() {
        return this.trailer;
    }
    
    public WireMessage2(final CodedInput codedInput, final ExtensionRegistry extensionRegistry) throws ParseException2 {
        // initFields runs first, so fields absent from the input keep empty immutable lists or
        // default instances.
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.initFields();
        // bits of the repeated fields whose lists were replaced while parsing
        int mutableBitField = 0;
        final UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
        // Unknown fields are copied into this builder through a CodedOutput, which must be flushed
        // before the builder is built.
        final CodedOutput unknownFieldsOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type. For example, 26 = 3 << 3 | 2 is a
                // length-delimited field 3, and 242 = 30 << 3 | 2. A tag of 0 means end of input.
                final int tag = codedInput.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    case 26: {
                        // The first occurrence replaces the shared empty list with a fresh
                        // ArrayList, and later occurrences append to it. The matching bit in
                        // mutableBitField tells the finally block which lists to wrap.
                        if ((mutableBitField & 0x1) != 0x1) {
                            this.entries = new ArrayList();
                            mutableBitField |= 1;
                        }
                        this.entries.add(codedInput.readMessage(RecordMessage2.parser, extensionRegistry));
                        break;
                    }
                    case 34: {
                        if ((mutableBitField & 0x2) != 0x2) {
                            this.groups = new ArrayList();
                            mutableBitField |= 2;
                        }
                        this.groups.add(codedInput.readMessage(FieldOptions.PARSER, extensionRegistry));
                        break;
                    }
                    case 42: {
                        if ((mutableBitField & 0x4) != 0x4) {
                            this.links = new ArrayList();
                            mutableBitField |= 4;
                        }
                        this.links.add(codedInput.readMessage(Hint.PARSER, extensionRegistry));
                        break;
                    }
                    case 242: {
                        ListBuilder2 trailerBuilder = null;
                        // A second occurrence of field 30 is merged into the earlier value instead
                        // of replacing it. The builder is taken from the old value before the read
                        // overwrites it.
                        if ((this.bitField & 0x1) == 0x1) {
                            trailerBuilder = this.trailer.toBuilder();
                        }
                        this.trailer = (Range)codedInput.readMessage(Range.PARSER, extensionRegistry);
                        if (trailerBuilder != null) {
                            trailerBuilder.mergeFrom(this.trailer);
                            // buildPartial skips the check for required fields, while the header
                            // path below uses build.
                            this.trailer = trailerBuilder.buildPartial();
                        }
                        this.bitField |= 0x1;
                        break;
                    }
                    case 258: {
                        MessageOptionsTableBuilder headerBuilder = null;
                        if ((this.bitField & 0x2) == 0x2) {
                            headerBuilder = this.header.toBuilder();
                        }
                        this.header = (MessageOptionsTable)codedInput.readMessage(MessageOptionsTable.PARSER, extensionRegistry);
                        if (headerBuilder != null) {
                            headerBuilder.mergeFrom(this.header);
                            this.header = headerBuilder.build();
                        }
                        this.bitField |= 0x2;
                        break;
                    }
                    default: {
                        // parseUnknownField returns false on an end-group tag, which ends the loop
                        // the same way tag 0 does.
                        if (!this.parseUnknownField(codedInput, unknownFieldsOutput, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        }
        catch (final ParseException2 e) {
            // The partly filled message is attached, so a caller can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (final IOException e) {
            throw new ParseException2(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and failure alike. Only lists created during parsing are wrapped as
            // unmodifiable, because the defaults from initFields are already empty immutable
            // lists.
            if ((mutableBitField & 0x1) == 0x1) {
                this.entries = Collections.unmodifiableList(this.entries);
            }
            if ((mutableBitField & 0x2) == 0x2) {
                this.groups = Collections.unmodifiableList(this.groups);
            }
            if ((mutableBitField & 0x4) == 0x4) {
                this.links = Collections.unmodifiableList(this.links);
            }
            try {
                unknownFieldsOutput.flush();
            }
            catch (final IOException e) {}
            finally {
                // Placed in an inner finally so the final field is assigned whether or not flush
                // succeeds.
                this.unknownFields = unknownFieldsBuilder.build();
            }
            this.makeExtensionsImmutable();
        }
    }
    
    public final MessageOptionsTable getHeader() {
        return this.header;
    }
    
    static {
        // The default instance is built here with the no-arg constructor. Its fields stay null
        // until the later static block calls initFields.
        WireMessage2.parser = new WireParser();
        defaultInstance = new WireMessage2();
    }
    
    public final void initFields() {
        this.entries = Collections.emptyList();
        this.groups = Collections.emptyList();
        this.links = Collections.emptyList();
        this.trailer = Range.getDefaultInstance();
        this.header = MessageOptionsTable.getDefaultInstance();
    }
    
    /**
     * Takes only the unknown fields from the builder. The list and optional fields are not
     * assigned in this constructor.
     */
    public WireMessage2(final WireFactory messageLite) {
        super(messageLite);
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = messageLite.getUnknownFields();
    }
    
    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        // Any uninitialized element stores 0 and returns at once, so a later call skips every
        // loop.
        for (int i = 0; i < this.entries.size(); ++i) {
            if (!((RecordMessage2)this.entries.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int j = 0; j < this.groups.size(); ++j) {
            if (!((FieldOptions)this.groups.get(j)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int k = 0; k < this.links.size(); ++k) {
            if (!((Hint)this.links.get(k)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        // The trailer is checked only when bit 0x1 marks it present.
        if (this.hasTrailer() && !this.trailer.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // Reached only after every nested check and the extension check have passed, so the true
        // result is cached for later calls.
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    public static WireMessage2 getDefaultInstance() {
        return WireMessage2.defaultInstance;
    }
    
    @Override
    public final WireFactory newBuilderForType() {
        return WireFactory.newBuilder();
    }
    
    /**
     * Leaves the list and optional fields unset; the default instance gets them from the second
     * static block.
     */
    public WireMessage2() {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = UnknownFields.EMPTY;
    }
    
    /**
     * These static setters assign fields directly, without touching bitField or the cached size.
     * Trailer and header values appear in the output only once setBitField sets bit 0x1 or 0x2.
     */
    public static void setLinks(final WireMessage2 wireMessage2, final List links) {
        wireMessage2.links = links;
    }
    
    public final List getLinks() {
        return this.links;
    }
    
    public static void setEntries(final WireMessage2 wireMessage2, final List entries) {
        wireMessage2.entries = entries;
    }
    
    public static void setBitField(final WireMessage2 wireMessage2, final int bitField) {
        wireMessage2.bitField = bitField;
    }
    
    public static List entriesOf(final WireMessage2 wireMessage2) {
        return wireMessage2.entries;
    }
    
    public static List groupsOf(final WireMessage2 wireMessage2) {
        return wireMessage2.groups;
    }
    
    public static void setGroups(final WireMessage2 wireMessage2, final List groups) {
        wireMessage2.groups = groups;
    }
    
    public static void setTrailer(final WireMessage2 wireMessage2, final Range trailer) {
        wireMessage2.trailer = trailer;
    }
    
    public static WireFactory getFactory() {
        return WireFactory.newBuilder();
    }
    
    public final List getEntries() {
        return this.entries;
    }
    
    /**
     * The int argument is ignored, and parsing is delegated to the two-argument constructor.
     */
    public WireMessage2(final CodedInput codedInput, final ExtensionRegistry extensionRegistry, final int n) throws ParseException2 {
        this(codedInput, extensionRegistry);
    }
    
    static {
        WireMessage2.defaultInstance.initFields();
    }
    
    public static List linksOf(final WireMessage2 wireMessage2) {
        return wireMessage2.links;
    }
    
    /**
     * The int argument is ignored, and construction is delegated to the builder constructor.
     */
    public WireMessage2(final WireFactory messageLite, final int n) {
        this(messageLite);
    }
    
    public static void setHeader(final WireMessage2 wireMessage2, final MessageOptionsTable header) {
        wireMessage2.header = header;
    }
    
    public static UnknownFields unknownFieldsOf(final WireMessage2 wireMessage2) {
        return wireMessage2.unknownFields;
    }
}
