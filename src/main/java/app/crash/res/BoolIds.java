/*
 * One int compile-time constant, which is inlined into each class that reads it.
 */
package app.crash.res;

public final class BoolIds {
    public static final int bool7f06002e = 2131099694;
}
