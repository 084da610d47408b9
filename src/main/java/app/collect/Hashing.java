package app.collect;

public abstract class Hashing {
   public static int capacity(int expectedSize, float loadFactor) {
      // For example, 10 elements at 0.75 need ceil(13.33) = 14 slots, which rounds up to 16. The
      // result is at least 2, and more than 2^30 slots throws.
      long size = Math.max(2L, nextPowerOfTwo((long)Math.ceil((float)expectedSize / loadFactor)));
      if (size > 1073741824L) {
         throw new IllegalArgumentException("Too large (" + expectedSize + " expected elements with load factor " + loadFactor + ")");
      } else {
         return (int)size;
      }
   }

   public static long nextPowerOfTwo(long x) {
      if (x == 0L) {
         return 1L;
      } else {
         // Decrementing first keeps exact powers of two unchanged: 16 stays 16, while 17 becomes
         // 32.
         --x;
         x |= x >> 1;
         x |= x >> 2;
         x |= x >> 4;
         x |= x >> 8;
         x |= x >> 16;
         x = (x | x >> 32) + 1L;
         return x;
      }
   }

   // multiplies by the golden-ratio constant and folds the high bits down
   public static final int hashInt(int key) {
      int h = key * -1640531527;
      return h ^ h >>> 16;
   }

   public static int threshold(int size, float loadFactor) {
      // Capping at size - 1 keeps at least one slot empty, so probe loops always end. For size 16,
      // a 0.75 load gives 12 and a 1.0 load gives 15.
      return Math.min((int)Math.ceil((float)size * loadFactor), size - 1);
   }

   // folds the high 32 bits into the low 32 bits
   public static final int foldLong(long value) {
      return (int)(value ^ value >>> 32);
   }

   public static final long hashLong(long key) {
      key *= -7046029254386353131L;
      key = key ^ key >>> 32;
      key = key ^ key >>> 16;
      return key;
   }

   // scrambles a hash code so that codes differing only in high bits spread over small tables
   public static int spread(int hashCode) {
      return (int)(0x1b873593L * Integer.rotateLeft((int)(hashCode * 0xcc9e2d51L), 15));
   }
}
