/*
 * One int compile-time constant, which is inlined wherever it is read.
 */
package app.crash.res;

public final class DrawableIds {
    public static final int iconDrawable = 2131230970;
}
