/*
 * Maps format codes 1 and 2 to short names; any other code throws NullPointerException.
 */
package app.collect;

public abstract class FileFormat {
   public static String formatName(int format) {
      switch (format) {
         case 1:
            return "CF";
         case 2:
            return "DEX";
         default:
            throw null;
      }
   }
}
