/*
 * Five int compile-time constants, which javac copies into each referencing class when compiling.
 */
package app.crash.res;

public final class StringIds {
    public static final int string7f0d0046 = 2131558470;
    public static final int string7f0d0044 = 2131558468;
    public static final int string7f0d002a = 2131558442;
    public static final int string7f0d006b = 2131558507;
    public static final int string7f0d0043 = 2131558467;
}
