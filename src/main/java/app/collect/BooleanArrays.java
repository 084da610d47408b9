/*
 * Holds one shared zero-length boolean array that callers can reuse.
 */
package app.collect;

public abstract class BooleanArrays {
   public static final boolean[] empty = new boolean[0];
}
