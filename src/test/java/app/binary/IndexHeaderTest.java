package app.binary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Reads dex/sample.dex (made by smali from dex/sample.smali); the header values are those of
 * `dexdump -f`.
 */
public class IndexHeaderTest {

    static byte[] sample() throws Exception {
        return IndexHeaderTest.class.getResourceAsStream("/dex/sample.dex").readAllBytes();
    }

    @Test
    public void readsHeaderMapListAndStrings() throws Exception {
        byte[] dex = sample();
        IndexHeader header = new IndexHeader(dex);
        int[] dexdump = {10, 112, 5, 152, 2, 172, 0, 0, 2, 196, 1, 212, 424, 244}; // string_ids_size .. data_off
        assertArrayEquals(dexdump, new int[] {header.stringCount, header.stringsOffset, header.symbolOffset,
                header.hashOffset, header.bucketOffset, header.bucketCount, header.mapOffset, header.mapSize,
                header.indexOffset, header.indexSize, header.dataOffset, header.dataCount, header.tailOffset,
                header.fileLengthOffset});

        List<IndexEntry> map = header.getEntries();
        assertEquals(12, map.size());
        IndexEntry strings = map.get(1);
        assertArrayEquals(new int[] {0x0001, 10, 112}, new int[] {strings.type, strings.size, strings.offset});
        IndexEntry code = map.get(9); // the code items; dexdump shows S.a's at 0x158
        assertArrayEquals(new int[] {0x2001, 2, 0x158}, new int[] {code.type, code.size, code.offset});
        assertEquals(0x1000, map.get(11).type); // the map list itself comes last

        String[] text = new String[header.getStringCount()];
        for (int i = 0; i < text.length; i++) {
            PoolString string = new PoolString(i, null, dex, header.readIntAt(header.getStringOffset(i)), 0);
            string.decode();
            text[i] = string.s;
        }
        assertArrayEquals(new String[] {"I", "III", "IL", "LS;", "Ljava/lang/Object;", "Ljava/lang/String;", "[I",
                "a", "b", "h\u00e9!"}, text);
    }

    /** A string data item is its length in UTF-16 units (ULEB128), its modified UTF-8 and a 0. */
    @Test
    public void stringDataItemsEncodeAsInTheFile() throws Exception {
        byte[] dex = sample();
        PoolString accented = new PoolString(9, "h\u00e9!");
        assertEquals(6, accented.getEncodedLength());
        assertArrayEquals(Arrays.copyOfRange(dex, 0x137, 0x13d), accented.encoded);

        // the character 0 takes two bytes and a character outside the BMP two three-byte halves
        String odd = "a\u0000\ud83d\ude00" + "x".repeat(200);
        PoolString written = new PoolString(0, odd);
        written.encode();
        assertArrayEquals(new byte[] {(byte) 0xcc, 0x01, 'a', (byte) 0xc0, (byte) 0x80, (byte) 0xed, (byte) 0xa0,
                (byte) 0xbd}, Arrays.copyOf(written.encoded, 8));
        PoolString read = new PoolString(0, null, written.encoded, 0, written.encodedLength);
        read.decode();
        assertEquals(odd, read.s);
    }

    @Test
    public void rejectsWhatLiesOutOfRange() throws Exception {
        byte[] dex = sample();
        try {
            new IndexHeader(dex).getStringOffset(10);
            fail();
        } catch (IndexException e) {
            assertEquals("String index out of bounds: 10", e.getMessage());
        }
        byte[] tooMany = dex.clone();
        IndexHeader.putInt(1000, tooMany, 0x208); // the map list's count
        try {
            new IndexHeader(tooMany).getEntries();
            fail();
        } catch (IndexException e) {
            assertEquals("entry count out of range: 1000", e.getMessage());
        }
        byte[] negative = dex.clone();
        IndexHeader.putInt(-1, negative, 0x38);
        try {
            new IndexHeader(negative);
            fail();
        } catch (IndexException e) {
            assertEquals("out of range when read int at offset 0x38", e.getMessage());
        }
    }

    /** Inserting 8 bytes at 0x158 moves the map list and grows the file and the data section. */
    @Test
    public void shiftsTheOffsetsPastAnInsertion() throws Exception {
        byte[] dex = sample();
        new IndexHeader(dex).shiftOffsets(0x158, 8);
        IndexHeader moved = new IndexHeader(dex);
        assertEquals(676, moved.readIntAt(0x20));
        assertEquals(0x210, moved.entryTableOffset);
        assertEquals(432, moved.tailOffset);
        assertEquals(244, moved.fileLengthOffset);
        assertEquals(112, moved.stringsOffset);

        // a second insertion through the same header keeps the first one's shifts
        byte[] again = sample();
        IndexHeader header = new IndexHeader(again);
        header.shiftOffsets(0x158, 8);
        header.shiftOffsets(0x100, 4);
        IndexHeader twice = new IndexHeader(again);
        assertEquals(680, twice.readIntAt(0x20));
        assertEquals(0x214, twice.entryTableOffset);
        assertEquals(436, twice.tailOffset);
    }
}
