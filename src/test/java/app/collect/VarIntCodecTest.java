/*
 * Writes numbers with VarIntCodec into a byte stream, checks each returned byte count and the
 * bytes themselves, and reads them back through a ByteSource.
 */
package app.collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

import app.sorted.ByteSource;

/**
 * The numbers of dex encoded values: little-endian in as few bytes as the value needs; a float or
 * double keeps its high-order bytes, and its reader shifts them back.
 */
public class VarIntCodecTest {

    /**
     * The one-element array is the read position that the lambda advances on each call.
     */
    static ByteSource source(byte[] bytes) {
        int[] at = {0};
        return () -> bytes[at[0]++];
    }

    @Test
    public void numbersRoundTripInTheirShortestWidth() {
        long[] signed = {0, -1, 127, 128, -129, Long.MIN_VALUE};
        // 127 fits one byte, but 128 needs a second because its top bit would read back as
        // negative; -129 needs two, and Long.MIN_VALUE needs all eight.
        int[] signedWidths = {1, 1, 1, 2, 2, 8};
        for (int i = 0; i < signed.length; i++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            assertEquals(signedWidths[i], VarIntCodec.writeSignedLong(out::write, signed[i], 8));
            assertEquals(signed[i], VarIntCodec.readLongTail(source(out.toByteArray()), signedWidths[i]));
        }
        ByteArrayOutputStream unsigned = new ByteArrayOutputStream();
        // As unsigned, 0xff80 takes two bytes, low byte first.
        assertEquals(2, VarIntCodec.writeUnsignedLong(unsigned::write, 0xff80, 8));
        assertArrayEquals(new byte[] {(byte) 0x80, (byte) 0xff}, unsigned.toByteArray());
        assertEquals(0xff80, VarIntCodec.readLong(source(unsigned.toByteArray()), 2));

        ByteArrayOutputStream one = new ByteArrayOutputStream();
        assertEquals(2, VarIntCodec.writeDouble(one::write, 1.0));
        // 1.0 has bits 0x3ff0000000000000; only the top two bytes are nonzero, and they are
        // written low byte first.
        assertArrayEquals(new byte[] {(byte) 0xf0, 0x3f}, one.toByteArray());
        assertEquals(1.0, VarIntCodec.readDouble(source(one.toByteArray()), 2), 0);
        ByteArrayOutputStream half = new ByteArrayOutputStream();
        assertEquals(1, VarIntCodec.writeFloat(half::write, -0.5f));
        assertEquals(-0.5f, VarIntCodec.readFloat(source(half.toByteArray()), 1), 0);
    }
}
