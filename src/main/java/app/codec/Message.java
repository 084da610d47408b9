/*
 * Holds a message's type, taken from the builder it was built by, and lays out its header.
 */
package app.codec;

import app.binary.IndexHeader;

/**
 * A binary message of a fixed size: a 16-byte header, then the fields that a subclass writes
 * from offset 16 into the bytes that toBytes gives. The header holds the message's type (the
 * number its builder was made with) at offset 0 and its length at offset 4, little-endian; the
 * other header bytes stay zero.
 */
public abstract class Message {
    public static final int HEADER_SIZE = 16;
    /** The header and four 4-byte fields. */
    public static final int SIZE = HEADER_SIZE + 16;

    public final int type;

    protected Message(MessageBuilder<?> builder) {
        this.type = builder.type;
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[SIZE];
        IndexHeader.putInt(type, bytes, 0);
        // Every message is 32 bytes whatever its subclass writes, so the length field is always
        // 32.
        IndexHeader.putInt(SIZE, bytes, 4);
        return bytes;
    }
}
