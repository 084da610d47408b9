package app.collect;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Preconditions (arguments, state, indexes, nulls) and the null checks of compiled Kotlin code.
 */
public final class Checks {

    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T requireNonNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    /** The value of an expression that must not be null: NullPointerException naming it. */
    public static void checkNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** A parameter that must not be null: NullPointerException naming it. */
    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void verify(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void verify(Object reference) {
        checkNotNull(reference);
    }

    /** IllegalArgumentException with the message, each %s replaced by the argument, if false. */
    public static void checkArgument(boolean expression, String template, Object argument) {
        if (!expression) {
            throw new IllegalArgumentException(template.replace("%s", String.valueOf(argument)));
        }
    }

    /** IllegalStateException with the message if the state is false; the message comes first. */
    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static void check(String message, boolean state) {
        checkState(message, state);
    }

    /** An index into a list of the size: IndexOutOfBoundsException unless 0 <= index < size. */
    public static int checkElementIndex(int index, int size) {
        return Objects.checkIndex(index, size);
    }

    /** A range of a list of the size: IndexOutOfBoundsException unless 0 <= from <= to <= size. */
    public static void checkFromToIndex(int from, int to, int size) {
        Objects.checkFromToIndex(from, to, size);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        Objects.checkFromToIndex(start, end, size);
    }
}
