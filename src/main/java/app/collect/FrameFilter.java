/*
 * Exposes the Kotlin Unit singleton under two constant names; the private constructor prevents
 * instances.
 */
package app.collect;

import kotlin.Unit;

/**
 * Kotlin's Unit, as returned by function objects.
 */
public final class FrameFilter {
    public static final Unit INSTANCE = Unit.INSTANCE;
    public static final Unit ACCEPT = Unit.INSTANCE;

    private FrameFilter() {
    }
}
