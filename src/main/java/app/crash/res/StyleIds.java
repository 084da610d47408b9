/*
 * Two int compile-time constants, which are inlined wherever they are read.
 */
package app.crash.res;

public final class StyleIds {
    public static final int style7f0e0000 = 2131623936;
    public static final int style7f0e0001 = 2131623937;
}
