/*
 * Checks two hashers against Guava's: BufferedHasher must equal murmur3_128 with seed 42 for the
 * same writes, and MessageDigestHasher must give truncated SHA-256 and refuse writes after finish.
 */
package app.collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.google.common.hash.Hashing;
import java.security.MessageDigest;
import org.junit.Test;

public class HashingTest {
    /**
     * Fills n bytes with the repeatable pattern i * 31 + 7.
     */
    private static byte[] data(int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (i * 31 + 7);
        return b;
    }

    @Test
    public void murmurMatchesGuavaAcrossBlocksAndTails() {
        // With 13 leading bytes, totals are 13, 14, 21, 28, 29, 30 and 53, giving zero, one or
        // three full 16-byte blocks with varied tails.
        for (int n : new int[] {0, 1, 8, 15, 16, 17, 40}) {
            BufferedHasher h = new BufferedHasher(42);
            h.writeByte((byte) 3).writeInt(0x01020304).writeLong(-5L).writeBytes(data(n), n);
            byte[] expected = Hashing.murmur3_128(42).newHasher().putByte((byte) 3).putInt(0x01020304)
                    .putLong(-5L).putBytes(data(n)).hash().asBytes();
            assertArrayEquals("n=" + n, expected, ((BytesHashContext) h.finish()).bytes);
        }
    }

    @Test
    public void digestHasherTruncatesAndIsSingleUse() throws Exception {
        // 8 is the output length; the expected value is the first 8 bytes of the full SHA-256.
        MessageDigestHasher h = new MessageDigestHasher(MessageDigest.getInstance("SHA-256"), 8);
        h.writeAllBytes(data(20)).writeInt(7).writeByte((byte) 1);
        byte[] expected = Hashing.sha256().newHasher().putBytes(data(20)).putInt(7).putByte((byte) 1)
                .hash().asBytes();
        assertArrayEquals(java.util.Arrays.copyOf(expected, 8), ((BytesHashContext) h.finish()).bytes);
        assertThrows(IllegalStateException.class, () -> h.writeByte((byte) 0));
    }
}
