/*
 * Gathers static precondition checks that throw IllegalArgumentException, IllegalStateException,
 * IndexOutOfBoundsException or NullPointerException when they fail. It also wraps the Kotlin
 * Intrinsics null checks and gives a null-safe equality test. Two standalone helpers complete it:
 * an array mapper that compares elements by identity, and a field-descriptor validator for a given
 * class-file version.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Preconditions (arguments, state, indexes, nulls) and the null checks of compiled Kotlin code.
 */
public final class Checks {
    /** Read and ignored by callers (it only makes sure that this class is loaded). */
    public static final int flags = 0;
    public static final int FLAGS = flags;
    public static final int state = 0;
    public static final int flag = 0;
    public static final int marker = 0;
    public static final int ENABLED = 0;

    private Checks() {
    }

    /**
     * Compiled code calls this before a super constructor call (EmptyCollection); it takes nothing
     * to check, and its one effect is that this class is loaded, as with the flags constants.
     */
    public static void check() {
    }

    public static <T> T checkNotNull(T reference) {
        // This throws with no message, unlike the Intrinsics forms below, which name the value.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T requireNonNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    /** The value of an expression that must not be null: NullPointerException naming it. */
    public static Object checkNotNull(Object value, String expression) {
        // A call with one argument goes to the generic checkNotNull above; adding the expression
        // string selects this overload instead.
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }

    /** A parameter that must not be null: NullPointerException naming it. */
    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        // The test is null-safe: two nulls are equal, and a null never equals a non-null value.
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
            // Every %s gets the same argument, and a null argument prints as "null". For example,
            // "index %s of %s" with 3 gives "index 3 of 3".
            throw new IllegalArgumentException(template.replace("%s", String.valueOf(argument)));
        }
    }

    /** IllegalStateException with the message if the state is false; the message comes first. */
    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    /** Checks that the values are in ascending order. */
    public static void check(int[] values) {
        for (int i = 1; i < values.length; i++) {
            // The order must be strict: {1, 2, 2} fails at i = 2, since 2 < 2 is false. Empty and
            // one-element arrays pass.
            checkState("not ascending", values[i - 1] < values[i]);
        }
    }

    public static void check(String message, boolean state) {
        checkState(message, state);
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNonNegative(boolean expression) {
        // This takes the already computed test, not a number, and behaves like verify(boolean).
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** An index into a list of the size: IndexOutOfBoundsException unless 0 <= index < size. */
    public static int checkElementIndex(int index, int size) {
        // The index is returned unchanged when it is valid, so the call can be used inside an
        // expression.
        return Objects.checkIndex(index, size);
    }

    /** A range of a list of the size: IndexOutOfBoundsException unless 0 <= from <= to <= size. */
    public static void checkFromToIndex(int from, int to, int size) {
        Objects.checkFromToIndex(from, to, size);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        Objects.checkFromToIndex(start, end, size);
    }

    public static void checkRange(int start, int end, int size) {
        Objects.checkFromToIndex(start, end, size);
    }

    /** A position between elements: IndexOutOfBoundsException unless 0 <= index <= size. */
    public static int checkOffset(int index, int size) {
        // Widening the size by one admits the end position, so size 3 allows 0 to 3. At
        // Integer.MAX_VALUE the sum wraps negative, and every index is rejected.
        return Objects.checkIndex(index, size + 1);
    }

    /**
     * The array with each element mapped: the same array if no element changed; otherwise a new
     * one (of the empty array's type) without the elements mapped to null.
     */
    public static <T> T[] mapArray(T[] original, Function<T, T> mapper, T[] emptyArray) {
        ArrayList<T> results = null;
        for (int i = 0; i < original.length; i++) {
            T oldOne = original[i];
            T newOne = mapper.apply(oldOne);
            // Elements are compared by identity, so a mapper that returns an equal but distinct
            // object counts as a change.
            if (newOne == oldOne) {
                if (results != null) {
                    results.add(oldOne);
                }
            } else {
                if (results == null) {
                    // The list is created at the first change and seeded with the unchanged
                    // elements before it, so a run with no changes allocates nothing.
                    results = new ArrayList<>(Arrays.asList(original).subList(0, i));
                }
                if (newOne != null) {
                    results.add(newOne);
                }
            }
        }
        // For example, [a, b, c] with b mapped to null gives a new [a, c]. The empty array
        // supplies the runtime type of the result.
        return results == null ? original : results.toArray(emptyArray);
    }

    /**
     * A field descriptor ("I", "[J", "Ljava/lang/String;") checked as for a class file of the
     * version: IllegalArgumentException if it is not one.
     */
    public static void checkSite(int version, String descriptor) {
        if (descriptor == null || descriptor.isEmpty()) {
            throw new IllegalArgumentException("Invalid type descriptor (must not be null or empty)");
        }
        int pos = 0;
        // Skips any number of array dimensions; "[[I" leaves pos at 2.
        while (pos < descriptor.length() && descriptor.charAt(pos) == '[') {
            pos++;
        }
        boolean valid;
        if (pos == descriptor.length()) {
            // A descriptor of brackets only, such as "[", is not a type.
            valid = false;
        } else if (descriptor.charAt(pos) == 'L') {
            // The single ';' must be the last character, and length - pos > 2 requires at least
            // one name character: "L;" fails and "La;" passes.
            valid = descriptor.indexOf(';') == descriptor.length() - 1 && descriptor.length() - pos > 2
                    && isInternalName(version, descriptor.substring(pos + 1, descriptor.length() - 1));
        } else {
            // Exactly one primitive letter may follow the brackets; V is not in the set, so "V" is
            // rejected.
            valid = pos == descriptor.length() - 1 && "ZCBSIFJD".indexOf(descriptor.charAt(pos)) >= 0;
        }
        if (!valid) {
            throw new IllegalArgumentException("Invalid descriptor: " + descriptor);
        }
    }

    // From version 49 (Java 5) on, the parts of a name may hold any character but . ; [ / < >;
    // before that, they must be Java identifiers.
    private static boolean isInternalName(int version, String name) {
        // The -1 limit keeps trailing empty parts, so "a/", "/a" and "a//b" all fail on an empty
        // part.
        for (String part : name.split("/", -1)) {
            if (part.isEmpty()) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                char c = part.charAt(i);
                boolean ok = version >= 49 ? ".;[/<>".indexOf(c) < 0
                        : i == 0 ? Character.isJavaIdentifierStart(c) : Character.isJavaIdentifierPart(c);
                if (!ok) {
                    return false;
                }
            }
        }
        return true;
    }

    /** True when the value is the one expected in the context (Invocation.canInline: a kind against the default). */
    public static boolean test(Object context, Object value, Object expected) {
        // context is never read; the test is the null-safe areEqual.
        return areEqual(value, expected);
    }
}
