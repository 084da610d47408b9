/*
 * Parses a dex code item from raw file bytes into decoded instructions, try ranges and
 * catch-handler lists. It keeps them together with the constant pool and the method, so later
 * stages read them from one object. read walks the item in file order: the fixed header, the code
 * units, optional padding, the try items, then the encoded handler lists. The handler lists are
 * parsed before the try ranges, so that each range can turn its byte offset into an index in data.
 */
package analysis.resolve;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.collect.ConstantPool;
import bytecode.decode.Instruction;
import bytecode.decode.InstructionDecoder;

/**
 * A method's dex code: its decoded instructions, its try ranges (regions) with their catch
 * handler lists (data), the register count (codeEnd) and the count of argument registers, the
 * last ones (finallyCount). pool gives the items that instructions name by index, method the
 * definition whose debug information applies (or null).
 */
public final class Layout {
    public final Instruction[] instructions;
    public final Region[] regions;
    public final Entry[] data;
    public final int codeEnd;
    public final int finallyCount;
    public final ConstantPool pool;
    public final Element method;

    /** A try range: the code units from start on, and the index of its handler list. */
    public static final class Region {
        public final int start;
        public final int length;
        public final int entryIndex;

        public Region(int start, int length, int entryIndex) {
            this.start = start;
            this.length = length;
            this.entryIndex = entryIndex;
        }
    }

    /** A handler list: the typed handlers in order, and the catch-all handler's offset or -1. */
    public static final class Entry {
        public final Slot[] slots;
        public final int fallback;

        public Entry(Slot[] slots, int fallback) {
            this.slots = slots;
            this.fallback = fallback;
        }

        /** A handler: the exception type it catches and its code offset. */
        public static final class Slot {
            public final Tag type;
            public final int offset;

            public Slot(Tag type, int offset) {
                this.type = type;
                this.offset = offset;
            }

            public Tag getType() {
                return type;
            }
        }
    }

    public Layout(Instruction[] instructions, Region[] regions, Entry[] data, int codeEnd, int finallyCount,
            ConstantPool pool, Element method) {
        this.instructions = instructions;
        this.regions = regions;
        this.data = data;
        this.codeEnd = codeEnd;
        this.finallyCount = finallyCount;
        this.pool = pool;
        this.method = method;
    }

    /** The size of the code in 16-bit units. */
    public int size() {
        // Sums each instruction's delta, so an empty instruction array gives 0.
        int units = 0;
        for (Instruction instruction : instructions) {
            units += instruction.delta();
        }
        return units;
    }

    /** Reads the code item at the file offset of the dex file. */
    public static Layout read(byte[] dex, int offset, ConstantPool pool, Element method) {
        // Dex stores its numbers little-endian. The header counts are unsigned 16-bit values, so
        // each one is masked to keep values above 32767 positive.
        ByteBuffer bytes = ByteBuffer.wrap(dex).order(ByteOrder.LITTLE_ENDIAN);
        int registers = bytes.getShort(offset) & 0xffff;
        int ins = bytes.getShort(offset + 2) & 0xffff;
        // The outgoing count at offset 4 and the debug info offset at 8 are not read here.
        int tries = bytes.getShort(offset + 6) & 0xffff;
        // This count of 16-bit code units also fixes where the try items begin.
        int units = bytes.getInt(offset + 12);
        // The short-buffer index is the byte offset halved, which needs the item to start on an
        // even offset; dex aligns code items to 4 bytes.
        Instruction[] code = new InstructionDecoder().decode(bytes.asShortBuffer(), (offset + 16) / 2, units, pool);
        // Try items start 4-byte aligned, so an odd count of code units is followed by 2 bytes of
        // padding, but only when try items exist. For example, 5 units and 1 try give at = offset
        // + 28 and lists = at + 8.
        int at = offset + 16 + units * 2 + (tries > 0 && units % 2 == 1 ? 2 : 0);
        int lists = at + tries * 8;
        // A one-element array serves as a cursor that uleb and sleb advance in place, so each read
        // continues where the previous one stopped.
        int[] cursor = {lists};
        // the handler lists follow the try ranges, and only when there are some
        int count = tries > 0 ? (int) uleb(dex, cursor) : 0;
        Entry[] data = new Entry[count];
        int[] listOffsets = new int[count];
        for (int i = 0; i < count; i++) {
            // Try items name a handler list by its byte offset from the start of the list area,
            // before the count. That offset is recorded here so it can be matched later.
            listOffsets[i] = cursor[0] - lists;
            // A positive size means that many typed handlers and no catch-all. Zero or a negative
            // size means |size| typed handlers followed by a catch-all offset. So -1 means one
            // typed handler then a catch-all, and 0 means only a catch-all.
            long size = sleb(dex, cursor);
            Entry.Slot[] slots = new Entry.Slot[(int) Math.abs(size)];
            for (int s = 0; s < slots.length; s++) {
                // Each typed handler is a type index, resolved through the pool, followed by the
                // handler's code address.
                Tag type = pool.type((int) uleb(dex, cursor));
                slots[s] = new Entry.Slot(type, (int) uleb(dex, cursor));
            }
            data[i] = new Entry(slots, size <= 0 ? (int) uleb(dex, cursor) : -1);
        }
        Region[] regions = new Region[tries];
        // Each try item holds a start address (4 bytes), a count of code units (2 bytes) and a
        // handler-list offset (2 bytes).
        for (int i = 0; i < tries; i++) {
            int item = at + 8 * i;
            int handlers = bytes.getShort(item + 6) & 0xffff;
            int index = 0;
            // Scans the lists from the first one for the list whose recorded offset equals this
            // item's handler offset.
            while (listOffsets[index] != handlers) {
                index++;
            }
            regions[i] = new Region(bytes.getInt(item), bytes.getShort(item + 4) & 0xffff, index);
        }
        // The register count is stored as codeEnd and the incoming count as finallyCount.
        return new Layout(code, regions, data, registers, ins, pool, method);
    }

    /**
     * Reads unsigned LEB128: seven bits per byte, low group first, continuing while the high bit
     * is set. For example, the bytes 0xE5 0x8E 0x26 give 0x65 + (0x0E << 7) + (0x26 << 14) =
     * 624485.
     */
    private static long uleb(byte[] data, int[] cursor) {
        long value = 0;
        int shift = 0;
        int b;
        do {
            b = data[cursor[0]++] & 0xff;
            value |= (long) (b & 0x7f) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    /**
     * Reads signed LEB128 through the unsigned reader. When the top bit of the bits actually read
     * is set, 2^bits is subtracted to extend the sign. For example, the single byte 0x7F reads as
     * 127 with bits 7; bit 6 is set, so the result is 127 - 128 = -1.
     */
    private static long sleb(byte[] data, int[] cursor) {
        int start = cursor[0];
        long value = uleb(data, cursor);
        int bits = 7 * (cursor[0] - start);
        return bits < 64 && (value & 1L << (bits - 1)) != 0 ? value - (1L << bits) : value;
    }
}
