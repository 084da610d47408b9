/*
 * Holds three integer parts as a value, with equality and hashing over all three parts. encode
 * packs the parts into a single int for one of two sinks.
 */
package app.collect;

public final class Key3 {
    /**
     * WHITE uses 256 for every part, which is beyond the narrow limits.
     */
    public static final Key3 WHITE = new Key3(256, 256, 256);

    public final int lowBits, midBits, highBits;

    public Key3(int lowBits, int midBits, int highBits) {
        this.lowBits = lowBits;
        this.midBits = midBits;
        this.highBits = highBits;
    }

    public final int getLowBits() {
        return lowBits;
    }

    public final int getMidBits() {
        return midBits;
    }

    public final int getHighBits() {
        return highBits;
    }

    // Packs the parts for the narrow sink when all of them fit, else for the wide one;
    // WHITE writes nothing.
    public final void encode(IntSink one, IntSink three) {
        if (RuntimeChecks.areEqual(this, WHITE))
            return;

        if (lowBits <= 7 && midBits <= 15 && highBits <= 127) {
            // Narrow layout puts low in bits 0-2, mid in bits 3-6 and high from bit 7 up. For
            // example, (5, 9, 3) gives 384 + 72 + 5 = 461.
            one.write(highBits << 7 | midBits << 3 | lowBits);
        } else {
            // Wide layout starts the parts at bits 0, 8 and 16.
            three.write(highBits << 16 | midBits << 8 | lowBits);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Key3)) return false;
        if (lowBits != ((Key3) other).lowBits) return false;
        if (midBits != ((Key3) other).midBits) return false;
        return highBits == ((Key3) other).highBits;
    }

    @Override
    public final int hashCode() {
        int result = lowBits;
        result = result * 31 + midBits;
        result = result * 31 + highBits;
        return result;
    }

    @Override
    public final String toString() {
        // A zero high part is left out, so (1, 2, 0) prints as 1.2 and (1, 2, 3) prints as 1.2.3.
        return highBits == 0 ? lowBits + "." + midBits : lowBits + "." + midBits + "." + highBits;
    }
}
