/*
 * Enumerates type-parameter variance with fixed wire numbers; forNumber scans the constants and
 * returns the one with the given number or null, so 1 gives OUT and 3 gives null.
 */
package app.collect;

/** Variance of a type parameter (OptionsMessage's encoding). */
public enum Syntax {
   IN(0),
   OUT(1),
   INV(2);

   private final int number;

   Syntax(int number) {
      this.number = number;
   }

   public final int getNumber() {
      return number;
   }

   /** null for a number no constant has. */
   public static Syntax forNumber(int number) {
      for (Syntax syntax : values()) {
         if (syntax.number == number) {
            return syntax;
         }
      }
      return null;
   }
}
