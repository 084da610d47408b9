/*
 * Reads a little-endian binary header whose fields sit at fixed positions 0x34 to 0x6c, reads an
 * entry table of 12-byte records, and rewrites stored values in place when bytes are inserted or
 * removed. The constructor reads every field once through readCheckedInt. The final fields
 * therefore keep their construction-time values even after shiftOffsets changes the shared array.
 * Static put and read helpers encode and decode the same low-byte-first order used throughout.
 */
package app.binary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexHeader {
    /**
     * The array reference is stored as given, so shiftOffsets writes into the caller's buffer.
     */
    public byte[] data;
    public final int entryTableOffset;
    public final int stringCount;
    public final int stringsOffset;
    public final int symbolOffset;
    public final int hashOffset;
    public final int bucketOffset;
    public final int bucketCount;
    public final int mapOffset;
    public final int mapSize;
    public final int indexOffset;
    public final int indexSize;
    public final int dataOffset;
    public final int dataCount;
    public final int tailOffset;
    public final int fileLengthOffset;

    /**
     * Needs at least 0x70 bytes, or the last read runs past the array; any field with its top bit
     * set throws IndexException.
     */
    public IndexHeader(byte[] data) throws IndexException {
        this.data = data;
        entryTableOffset = readCheckedInt(0x34);
        stringCount = readCheckedInt(0x38);
        stringsOffset = readCheckedInt(0x3c);
        symbolOffset = readCheckedInt(0x40);
        hashOffset = readCheckedInt(0x44);
        bucketOffset = readCheckedInt(0x48);
        bucketCount = readCheckedInt(0x4c);
        mapOffset = readCheckedInt(0x50);
        mapSize = readCheckedInt(0x54);
        indexOffset = readCheckedInt(0x58);
        indexSize = readCheckedInt(0x5c);
        dataOffset = readCheckedInt(0x60);
        dataCount = readCheckedInt(0x64);
        tailOffset = readCheckedInt(0x68);
        fileLengthOffset = readCheckedInt(0x6c);
    }

    public static void putShort(short value, byte[] where, int offset) {
        where[offset] = (byte) (value & 0xff);
        where[offset + 1] = (byte) ((value >> 8) & 0xff);
    }

    public static void putInt(int value, byte[] where, int offset) {
        where[offset] = (byte) (value & 0xff);
        where[offset + 1] = (byte) ((value >> 8) & 0xff);
        where[offset + 2] = (byte) ((value >> 16) & 0xff);
        where[offset + 3] = (byte) ((value >> 24) & 0xff);
    }


    /**
     * Assembles four bytes low byte first; for example, bytes 10 02 00 00 give 0x210. A set top
     * bit makes the value negative, which is rejected.
     */
    public int readCheckedInt(int offset) throws IndexException {
        int value = (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8)
                | ((data[offset + 2] & 0xff) << 16) | ((data[offset + 3] & 0xff) << 24);
        if (value < 0) {
            throw new IndexException("out of range when read int at offset 0x%x", offset);
        }
        return value;
    }

    public List<IndexEntry> getEntries() throws IndexException {
        int count = readCheckedInt(entryTableOffset);
        // Long arithmetic keeps the end-of-table bound from overflowing int; each record is 12
        // bytes after a 4-byte count.
        if ((long) entryTableOffset + 4 + (long) count * 12 > data.length) {
            throw new IndexException("entry count out of range: %d", count);
        }
        List<IndexEntry> entryList = new ArrayList<IndexEntry>(count);
        for (int i = 0; i < count; i++) {
            int offset = entryTableOffset + 4 + i * 12;
            IndexEntry entry = IndexEntry.read(data, offset);
            entryList.add(entry);
        }
        // Sort by offset
        Collections.sort(entryList, new Comparator<IndexEntry>() {
            @Override
            public int compare(IndexEntry lhs, IndexEntry rhs) {
                return lhs.offset - rhs.offset;
            }
        });
        return entryList;
    }

    /**
     * Adds shiftBytes to every stored offset that is at or past shiftOffset.
     */
    public void shiftOffsets(int shiftOffset, int shiftBytes) {
        // A zero shift leaves the array untouched, including the value at 32.
        if (shiftBytes == 0) return;
        // The int at 32 changes by shiftBytes regardless of shiftOffset.
        int dataLength = readIntAt(32);
        putInt(dataLength + shiftBytes, data,32);

        // Only the slots from 0x34 through 0x64 in steps of 8 are considered; with shiftOffset
        // 0x200 and shiftBytes 16, a stored 0x200 becomes 0x210 while 0x180 stays.
        shiftIfAtLeast(readIntAt(0x34), shiftOffset, shiftBytes, 0x34);
        shiftIfAtLeast(readIntAt(0x3c), shiftOffset, shiftBytes, 0x3c);
        shiftIfAtLeast(readIntAt(0x44), shiftOffset, shiftBytes, 0x44);
        shiftIfAtLeast(readIntAt(0x4c), shiftOffset, shiftBytes, 0x4c);
        shiftIfAtLeast(readIntAt(0x54), shiftOffset, shiftBytes, 0x54);
        shiftIfAtLeast(readIntAt(0x5c), shiftOffset, shiftBytes, 0x5c);
        shiftIfAtLeast(readIntAt(0x64), shiftOffset, shiftBytes, 0x64);

        // When the last offset stays in place, the value before it grows instead
        if (!shiftIfAtLeast(readIntAt(0x6c), shiftOffset, shiftBytes, 0x6c)) {
            // 104 is 0x68, the slot just before 0x6c.
            putInt(readIntAt(104) + shiftBytes, data,104);
        }
    }

    /**
     * Range-checked against stringCount; with stringsOffset 0x100, index 3 maps to 0x10c, since
     * each slot is four bytes.
     */
    public int getStringOffset(int stringIdx) throws IndexException {
        if (stringIdx < 0 || stringIdx >= stringCount) {
            throw new IndexException("String index out of bounds: %d", stringIdx);
        }
        return stringsOffset + stringIdx * 4;
    }

    /**
     * Compares with >=, so a value equal to shiftOffset moves; the boolean tells shiftOffsets
     * whether a write happened.
     */
    public final boolean shiftIfAtLeast(int value, int shiftOffset, int shiftBytes, int pos) {
        if (value >= shiftOffset) {
            putInt(value + shiftBytes, data, pos);
            return true;
        }
        return false;
    }

    /**
     * Results of 0x8000 and above come back negative because of the short cast.
     */
    public static short readShort(byte[] data, int offset) {
        return (short) ((data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8));
    }

    public static int readInt(byte[] data, int offset) {
        int v = (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8)
                | ((data[offset + 2] & 0xff) << 16) | ((data[offset + 3] & 0xff) << 24);
        return v;
    }

    /**
     * Unlike readCheckedInt, no sign check is made here, so shiftOffsets can read and rewrite any
     * value.
     */
    public int readIntAt(int offset) {
        return readInt(data, offset);
    }

    public int getEntryTableOffset() {
        return entryTableOffset;
    }

    /**
     * Returns the value read at 0x60, not the array.
     */
    public int getData() {
        return dataOffset;
    }

    public int getBucketOffset() {
        return bucketOffset;
    }

    public int getBucketCount() {
        return bucketCount;
    }

    public int getDataCount() {
        return dataCount;
    }

    public int getStringCount() {
        return stringCount;
    }
}
