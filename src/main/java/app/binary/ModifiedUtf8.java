/*
 * Converts between Java strings and modified UTF-8. encode writes one, two or three bytes per
 * char. decode reads a given number of chars and reports how many bytes they took, so a caller can
 * step over a string.
 */
package app.binary;

import java.util.Arrays;

/**
 * The modified UTF-8 of dex strings: each UTF-16 unit on its own (a surrogate pair takes two
 * three-byte sequences), and the character 0 as the two bytes C0 80, so that no byte is 0.
 */
public final class ModifiedUtf8 {

    public static byte[] encode(String s) {
        // Three bytes per char is the largest case, so the buffer cannot overflow.
        byte[] out = new byte[s.length() * 3];
        int n = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Char 0 fails this test and falls to the two-byte branch, which gives C0 80.
            if (c != 0 && c < 0x80) {
                out[n++] = (byte) c;
            } else if (c < 0x800) {
                // For example, U+00E9 gives 0xC0 | 3 = C3, then 0x80 | 0x29 = A9.
                out[n++] = (byte) (0xc0 | c >> 6);
                out[n++] = (byte) (0x80 | c & 0x3f);
            } else {
                // Surrogates land here one at a time, so a pair takes six bytes.
                out[n++] = (byte) (0xe0 | c >> 12);
                out[n++] = (byte) (0x80 | c >> 6 & 0x3f);
                out[n++] = (byte) (0x80 | c & 0x3f);
            }
        }
        // Trims the buffer to the bytes actually written.
        return Arrays.copyOf(out, n);
    }

    /**
     * Decodes length UTF-16 units from data at offset; bytesUsed[0] gets the number of bytes
     * they took.
     */
    public static String decode(byte[] data, int offset, int length, int[] bytesUsed) {
        char[] out = new char[length];
        int at = offset;
        for (int i = 0; i < length; i++) {
            // Masked so that lead bytes of 0x80 and above compare as unsigned.
            int b = data[at++] & 0xff;
            if (b < 0x80) {
                out[i] = (char) b;
            } else if ((b & 0xe0) == 0xc0) {
                out[i] = (char) ((b & 0x1f) << 6 | data[at++] & 0x3f);
            } else {
                // Any lead byte that is neither single nor two-byte is read as three-byte, with no
                // check of the lead or continuation bits.
                out[i] = (char) ((b & 0x0f) << 12 | (data[at++] & 0x3f) << 6 | data[at++] & 0x3f);
            }
        }
        // Lets the caller move its offset past the string.
        bytesUsed[0] = at - offset;
        return new String(out);
    }
}
