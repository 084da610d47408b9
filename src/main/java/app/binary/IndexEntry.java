/*
 * Holds one section entry of a dex map list: its type code, item count and file offset.
 */
package app.binary;

/**
 * An entry of a dex file's map list: the type of a section, the number of its items and its
 * offset in the file.
 */
public class IndexEntry {
    public final int type;
    public final int size;
    public final int offset;

    public IndexEntry(int type, int size, int offset) {
        this.type = type;
        this.size = size;
        this.offset = offset;
    }

    /**
     * Reads the 12-byte map_item at offset: type (2 bytes), 2 unused bytes, size and offset.
     */
    public static IndexEntry read(byte[] data, int offset) {
        // The mask turns the 16-bit type into an unsigned value, and bytes 2 and 3 of the item are
        // skipped.
        return new IndexEntry(IndexHeader.readShort(data, offset) & 0xffff,
                IndexHeader.readInt(data, offset + 4), IndexHeader.readInt(data, offset + 8));
    }
}
