/*
 * Holds Kotlin's Unit singleton under another name; the class cannot be instantiated.
 */
package app.collect;

import kotlin.Unit;

/**
 * Kotlin's Unit, as returned by function objects.
 */
public final class Completion {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private Completion() {
    }
}
