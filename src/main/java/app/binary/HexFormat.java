package app.binary;

public final class HexFormat {

    /**
     * Formats the low byte of an int as two hex digits.
     */
    public static String toHexByte(int i) {
        char[] buf = new char[2];
        for (int k = 0; k < 2; k++) {
            buf[1-k] = Character.forDigit(i & 0xf, 16);
            i >>= 4;
        }
        return new String(buf);
    }

    /**
     * Formats an int as eight hex digits.
     */
    public static String toHexInt(int i) {
        char[] buf = new char[8];
        for (int k = 0; k < 8; k++) {
            buf[7-k] = Character.forDigit(i & 0xf, 16);
            i >>= 4;
        }
        return new String(buf);
    }
}
