/*
 * Packs a value above three low bits: packBits(5, 2) gives 40 | 2, that is 42.
 */
package app.collect;

public abstract class BitPacking {
   public static int packBits(int value, int extra) {
      return value << 3 | extra;
   }
}
