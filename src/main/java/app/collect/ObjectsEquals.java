/*
 * Null-safe equality: true for the same reference or both null, otherwise the result of
 * a.equals(b) when a is non-null.
 */
package app.collect;

public abstract class ObjectsEquals {
   public static boolean equalObjects(Object a, Object b) {
      return a == b || a != null && a.equals(b);
   }
}
