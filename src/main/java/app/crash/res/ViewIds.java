/*
 * Twelve int compile-time constants with distinct values. Because they are static final primitives
 * with constant initializers, javac inlines them into the classes that use them. Editing a value
 * here therefore has no effect on code that was already compiled.
 */
package app.crash.res;

public final class ViewIds {
    public static final int id7f0a02cc = 2131362508;
    public static final int id7f0a00eb = 2131362027;
    public static final int id7f0a02fa = 2131362554;
    public static final int id7f0a034c = 2131362636;
    public static final int id7f0a00ea = 2131362026;
    public static final int id7f0a0057 = 2131361879;
    public static final int id7f0a0131 = 2131362097;
    public static final int id7f0a01a8 = 2131362216;
    public static final int id7f0a02e7 = 2131362535;
    public static final int id7f0a00db = 2131362011;
    public static final int id7f0a028d = 2131362445;
    public static final int id7f0a01da = 2131362266;
}
