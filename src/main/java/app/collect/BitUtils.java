package app.collect;

public class BitUtils {
   // bit is 1-based: bit 1 is the lowest bit
   public static boolean hasBit(int value, int bit) {
      // For example, bit 3 gives the mask 1 << 2 = 4.
      return hasAnyBit(value, 1 << bit - 1);
   }

   public static boolean hasAnyBit(int value, int mask) {
      return (value & mask) != 0;
   }
}
