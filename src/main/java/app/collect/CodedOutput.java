/*
 * Wraps protobuf's CodedOutputStream with write methods that throw no checked exceptions, so
 * message writeTo code can call them directly. Messages, groups and bytes are written by this
 * class's own helpers, because those values are project types (Built, UnknownFields). The static
 * compute methods give the byte counts of the same writes. Length-delimited writes rely on them:
 * the size goes out before the body, so the computed size and the bytes later written must agree.
 */
package app.collect;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Writes protobuf wire data for the message classes (the coded output stream; OutputWriter is
 * the file writer). The byte work is handed on to protobuf's CodedOutputStream. Messages write
 * without a throws clause, so a failed write comes out as UncheckedIOException; flush keeps its
 * IOException.
 */
public final class CodedOutput {
    /**
     * Package-private so that CodedInput.skipField can copy skipped fields straight into this
     * stream.
     */
    final CodedOutputStream stream;

    private CodedOutput(CodedOutputStream stream) {
        this.stream = stream;
    }

    /**
     * Writes are buffered up to bufferSize bytes; they reach the output only when the buffer fills
     * or flush is called.
     */
    public static CodedOutput newInstance(OutputStream output, int bufferSize) {
        return new CodedOutput(CodedOutputStream.newInstance(output, bufferSize));
    }

    public void flush() throws IOException {
        stream.flush();
    }

    public void writeInt32(int fieldNumber, int value) {
        try {
            stream.writeInt32(fieldNumber, value);
        } catch (IOException e) {
            // The IOException is kept as the cause, unlike on the reading side, where only the
            // message is kept.
            throw new UncheckedIOException(e);
        }
    }

    public void writeEnum(int fieldNumber, int value) {
        try {
            stream.writeEnum(fieldNumber, value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeBool(int fieldNumber, boolean value) {
        try {
            stream.writeBool(fieldNumber, value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Tag, then the byte count as a varint, then the raw bytes. computeFieldSize counts the same
     * three parts from value.size().
     */
    public void writeBytes(int fieldNumber, UnknownFields value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint32(value.size());
        writeUnknownFields(value);
    }

    /** A tag, the message's size, then the message. */
    public void writeMessage(int fieldNumber, Built value) {
        // The size is computed before anything is written, because it precedes the body. If
        // writeTo then writes a different number of bytes, a reader's limit ends in the wrong
        // place.
        writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint32(value.getSerializedSize());
        value.writeTo(this);
    }

    /**
     * A group carries no length: start tag, body, end tag, all with the same field number. For
     * field 5 that is 43, the body, then 44.
     */
    public void writeGroup(int fieldNumber, Built value) {
        writeTag(fieldNumber, WireFormat.WIRETYPE_START_GROUP);
        value.writeTo(this);
        writeTag(fieldNumber, WireFormat.WIRETYPE_END_GROUP);
    }

    public void writeTag(int fieldNumber, int wireType) {
        // A tag is the field number shifted left three bits with the wire type in the low bits;
        // field 2 with a length-delimited type (2) gives 2 << 3 | 2 = 18.
        writeRawVarint32(fieldNumber << 3 | wireType);
    }

    public void writeRawVarint32(int value) {
        try {
            // Written as an unsigned varint, so a negative int takes five bytes;
            // computeRawVarint32Size measures it the same way.
            stream.writeUInt32NoTag(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Unlike writeRawVarint32, a negative value is sign-extended and takes ten bytes;
     * computeInt32SizeNoTag measures it.
     */
    public void writeInt32NoTag(int value) {
        try {
            stream.writeInt32NoTag(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the bytes as they are; unknown fields already carry their tags. */
    public void writeUnknownFields(UnknownFields fields) {
        try {
            stream.writeRawBytes(fields.bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes one extension value of the given field type, tag included. */
    void writeField(int fieldNumber, FieldType type, Object value) {
        try {
            switch (type) {
                case MESSAGE: writeMessage(fieldNumber, (Built) value); return;
                case GROUP: writeGroup(fieldNumber, (Built) value); return;
                case BYTES: writeBytes(fieldNumber, (UnknownFields) value); return;
                case DOUBLE: stream.writeDouble(fieldNumber, (Double) value); return;
                case FLOAT: stream.writeFloat(fieldNumber, (Float) value); return;
                case INT64: stream.writeInt64(fieldNumber, (Long) value); return;
                case UINT64: stream.writeUInt64(fieldNumber, (Long) value); return;
                case INT32: stream.writeInt32(fieldNumber, (Integer) value); return;
                case FIXED64: stream.writeFixed64(fieldNumber, (Long) value); return;
                case FIXED32: stream.writeFixed32(fieldNumber, (Integer) value); return;
                case BOOL: stream.writeBool(fieldNumber, (Boolean) value); return;
                case STRING: stream.writeString(fieldNumber, (String) value); return;
                case UINT32: stream.writeUInt32(fieldNumber, (Integer) value); return;
                case SFIXED32: stream.writeSFixed32(fieldNumber, (Integer) value); return;
                case SFIXED64: stream.writeSFixed64(fieldNumber, (Long) value); return;
                case SINT32: stream.writeSInt32(fieldNumber, (Integer) value); return;
                case SINT64: stream.writeSInt64(fieldNumber, (Long) value); return;
                default: stream.writeEnum(fieldNumber, (Integer) value);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The size writeField takes for the value. */
    static int computeFieldSize(int fieldNumber, FieldType type, Object value) {
        // Must mirror writeField case for case, or the sizes written ahead of enclosing messages
        // disagree with their bodies. A group counts two tags plus its body: field 5 with a
        // 10-byte body gives 1 + 1 + 10 = 12. A field-1 BYTES value of 3 bytes gives tag 1 +
        // length 1 + 3 = 5.
        switch (type) {
            case MESSAGE: return computeMessageSize(fieldNumber, (Built) value);
            case GROUP: return 2 * computeTagSize(fieldNumber) + ((Built) value).getSerializedSize();
            case BYTES: return computeTagSize(fieldNumber) + computeRawVarint32Size(((UnknownFields) value).size()) + ((UnknownFields) value).size();
            case DOUBLE: return CodedOutputStream.computeDoubleSize(fieldNumber, (Double) value);
            case FLOAT: return CodedOutputStream.computeFloatSize(fieldNumber, (Float) value);
            case INT64: return CodedOutputStream.computeInt64Size(fieldNumber, (Long) value);
            case UINT64: return CodedOutputStream.computeUInt64Size(fieldNumber, (Long) value);
            case INT32: return CodedOutputStream.computeInt32Size(fieldNumber, (Integer) value);
            case FIXED64: return CodedOutputStream.computeFixed64Size(fieldNumber, (Long) value);
            case FIXED32: return CodedOutputStream.computeFixed32Size(fieldNumber, (Integer) value);
            case BOOL: return CodedOutputStream.computeBoolSize(fieldNumber, (Boolean) value);
            case STRING: return CodedOutputStream.computeStringSize(fieldNumber, (String) value);
            case UINT32: return CodedOutputStream.computeUInt32Size(fieldNumber, (Integer) value);
            case SFIXED32: return CodedOutputStream.computeSFixed32Size(fieldNumber, (Integer) value);
            case SFIXED64: return CodedOutputStream.computeSFixed64Size(fieldNumber, (Long) value);
            case SINT32: return CodedOutputStream.computeSInt32Size(fieldNumber, (Integer) value);
            case SINT64: return CodedOutputStream.computeSInt64Size(fieldNumber, (Long) value);
            default: return CodedOutputStream.computeEnumSize(fieldNumber, (Integer) value);
        }
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return CodedOutputStream.computeInt32Size(fieldNumber, value);
    }

    public static int computeEnumSize(int fieldNumber, int value) {
        return CodedOutputStream.computeEnumSize(fieldNumber, value);
    }

    public static int computeBoolSize(int fieldNumber, boolean value) {
        return CodedOutputStream.computeBoolSize(fieldNumber, value);
    }

    public static int computeTagSize(int fieldNumber) {
        return CodedOutputStream.computeTagSize(fieldNumber);
    }

    public static int computeInt32SizeNoTag(int value) {
        return CodedOutputStream.computeInt32SizeNoTag(value);
    }

    /**
     * Unsigned, to match writeRawVarint32: a length or tag below 128 takes one byte, and one below
     * 16384 takes two.
     */
    public static int computeRawVarint32Size(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }

    /**
     * The tag, the varint of the body size, then the body. For field 1 and a 300-byte body that is
     * 1 + 2 + 300 = 303.
     */
    public static int computeMessageSize(int fieldNumber, Built value) {
        int size = value.getSerializedSize();
        return computeTagSize(fieldNumber) + computeRawVarint32Size(size) + size;
    }
}
