/*
 * Six int compile-time constants; javac copies each value into the classes that use it, so
 * changing one requires recompiling them.
 */
package app.crash.res;

public final class ItemIds {
    public static final int item7f1100a7 = 2131820711;
    public static final int item7f110085 = 2131820677;
    public static final int item7f110069 = 2131820649;
    public static final int item7f11016f = 2131820911;
    public static final int item7f11021e = 2131821086;
    public static final int item7f110084 = 2131820676;
}
