/*
 * Gives five names to one Unit value, so they are all equal and == cannot tell them apart.
 */
package app.collect;

import kotlin.Unit;

/**
 * What the function objects of the Kotlin-metadata code return: each name stands for Kotlin's
 * Unit.
 */
public final class Status {
    public static final Unit OK = Unit.INSTANCE;
    public static final Unit CONTINUE = Unit.INSTANCE;
    public static final Unit DONE = Unit.INSTANCE;
    public static final Unit READY = Unit.INSTANCE;
    public static final Unit ACCEPT = Unit.INSTANCE;

    private Status() {
    }
}
