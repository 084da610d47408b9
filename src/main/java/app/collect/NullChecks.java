/*
 * Non-instantiable set of static aliases. Five parameter-check names and two expression-check
 * names each forward to one Intrinsics method, so callers that differ only in the name they use
 * behave the same.
 */
package app.collect;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks that compiled Kotlin code makes, under the names this package calls them by;
 * Kotlin's Intrinsics does the work.
 */
public final class NullChecks {

    /**
     * Private, so the class is used only through its static methods.
     */
    private NullChecks() {
    }

    /** A parameter that must not be null: NullPointerException naming it. */
    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullParameter(Object value, String name) {
        // Same behaviour as checkParameter: a non-null value passes, and a null one throws with
        // name in the message.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkReceiver(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** A value of an expression that must not be null: NullPointerException naming it. */
    public static void checkNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Alias of checkNotNull with identical behaviour.
     */
    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** A lateinit property read before it was set. */
    public static void throwUninitialized(String property) {
        // Never returns normally, since the Intrinsics method it calls always throws.
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
