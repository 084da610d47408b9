/*
 * Wraps protobuf's CodedInputStream so that every read throws only ParseException2. The message
 * classes use it in three ways: they read tags until readTag gives 0, dispatch on each tag, and
 * hand unknown fields to skipField. Nested messages are read by confining the stream with
 * pushLimit and restoring it with popLimit. Groups are read without a limit and end at their
 * end-group tag, which is checked afterwards.
 */
package app.collect;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;

/**
 * Reads protobuf wire data for the message classes. The byte work is handed on to protobuf's
 * CodedInputStream; its I/O failures come out as ParseException2.
 */
public final class CodedInput {
    /**
     * The protobuf stream that all reads and limits go to; it keeps the current position and the
     * stack of limits.
     */
    private final CodedInputStream in;

    private CodedInput(CodedInputStream in) {
        this.in = in;
    }

    /**
     * Reads from the whole array; any bound on the reads comes only from pushLimit.
     */
    public static CodedInput newInstance(byte[] data) {
        return new CodedInput(CodedInputStream.newInstance(data));
    }

    /**
     * An exception that already is a ParseException2 passes through unchanged. Any other becomes a
     * new ParseException2 carrying only the message, so its stack trace and cause are not kept.
     */
    private static ParseException2 wrap(IOException e) {
        return e instanceof ParseException2 ? (ParseException2) e : new ParseException2(e.getMessage());
    }

    /** Returns 0 at the end of the input or of the current limit. */
    public int readTag() throws ParseException2 {
        try {
            return in.readTag();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public int readInt32() throws ParseException2 {
        try {
            return in.readInt32();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public int readEnum() throws ParseException2 {
        try {
            return in.readEnum();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public boolean readBool() throws ParseException2 {
        try {
            return in.readBool();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    /**
     * Returns the length-delimited bytes wrapped in UnknownFields, the same holder that BYTES
     * extension values use.
     */
    public UnknownFields readBytes() throws ParseException2 {
        try {
            return new UnknownFields(in.readByteArray());
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public int readRawVarint32() throws ParseException2 {
        try {
            return in.readRawVarint32();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    /** Reads a value of one extension field type, as FieldSink stores it. */
    Object readValue(FieldType type) throws ParseException2 {
        // Each value comes back boxed: Integer for the 32-bit kinds and ENUM, Long for the 64-bit
        // kinds, Double, Float, Boolean, String, or UnknownFields for BYTES. MESSAGE and GROUP
        // reach the default branch because they need a builder, so callers use readMessage or
        // readGroup for those.
        try {
            switch (type) {
                case DOUBLE: return in.readDouble();
                case FLOAT: return in.readFloat();
                case INT64: return in.readInt64();
                case UINT64: return in.readUInt64();
                case INT32: return in.readInt32();
                case FIXED64: return in.readFixed64();
                case FIXED32: return in.readFixed32();
                case BOOL: return in.readBool();
                case STRING: return in.readString();
                case BYTES: return new UnknownFields(in.readByteArray());
                case UINT32: return in.readUInt32();
                case SFIXED32: return in.readSFixed32();
                case SFIXED64: return in.readSFixed64();
                case SINT32: return in.readSInt32();
                case SINT64: return in.readSInt64();
                case ENUM: return in.readEnum();
                default: throw new IllegalArgumentException("There is no way to read a " + type + " without a builder.");
            }
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    /** Limits reading to the next length bytes; returns the old limit for popLimit. */
    public int pushLimit(int length) throws ParseException2 {
        try {
            return in.pushLimit(length);
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public void popLimit(int oldLimit) {
        in.popLimit(oldLimit);
    }

    /** -1 when no limit is set. */
    public int getBytesUntilLimit() {
        return in.getBytesUntilLimit();
    }

    /**
     * Skips the field the tag starts, copying it to unknowns. Returns false for an end-group tag,
     * which ends the enclosing message.
     */
    public boolean skipField(int tag, CodedOutput unknowns) throws ParseException2 {
        try {
            // unknowns.stream is CodedOutput's package-private stream, so skipped fields are
            // copied byte for byte, tag included.
            return in.skipField(tag, unknowns.stream);
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    /** Reads a length-delimited message with the parser. */
    @SuppressWarnings("unchecked")
    public <T> T readMessage(AbstractParser parser, ExtensionRegistry registry) throws ParseException2 {
        // The length prefix becomes a limit, so the parser stops when the message's bytes run out.
        // checkLastTagWas(0) then confirms that it stopped at that limit and not at a stray
        // end-group tag. The old limit is restored only after that check.
        int limit = pushLimit(readRawVarint32());
        Object result = parser.parsePartialFrom(this, registry);
        checkLastTagWas(0);
        popLimit(limit);
        return (T) result;
    }

    /** Reads a length-delimited message into the builder. */
    public void readMessage(AbstractBuilder builder, ExtensionRegistry registry) throws ParseException2 {
        int limit = pushLimit(readRawVarint32());
        builder.mergeFrom(this, registry);
        checkLastTagWas(0);
        popLimit(limit);
    }

    /** Reads a group, which ends at the end-group tag of its field number, into the builder. */
    public void readGroup(int fieldNumber, AbstractBuilder builder, ExtensionRegistry registry) throws ParseException2 {
        builder.mergeFrom(this, registry);
        // A group has no length, so it ends at the end-group tag of its own field number; for
        // field 5 that is 5 << 3 | 4 = 44. A mismatch fails the parse.
        checkLastTagWas(fieldNumber << 3 | WireFormat.WIRETYPE_END_GROUP);
    }

    private void checkLastTagWas(int tag) throws ParseException2 {
        try {
            in.checkLastTagWas(tag);
        } catch (IOException e) {
            throw wrap(e);
        }
    }
}
