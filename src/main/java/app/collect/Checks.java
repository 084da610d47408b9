package app.collect;

/**
 * Precondition checks shared by the collection, hashing and metadata classes. The int fields are
 * read by callers only for the side effect of touching this class; their values mean nothing.
 */
public final class Checks {
    public static final int state = 0;
    public static final int flag = 0;
    public static final int flags = 0;
    public static final int marker = 0;
    public static final int ENABLED = 0;

    private Checks() {
    }

    public static void verify(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void check(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Fails with the template's first %s replaced by the argument. */
    public static void checkArgument(boolean expression, String template, Object arg) {
        if (!expression) {
            throw new IllegalArgumentException(template.replaceFirst("%s", java.util.regex.Matcher.quoteReplacement(String.valueOf(arg))));
        }
    }

    public static void checkNonNegative(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static Object checkNotNull(Object reference, String name) {
        if (reference == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return reference;
    }

    public static Object requireNonNull(Object reference) {
        return checkNotNull(reference);
    }

    /** Kotlin-style check of a non-null parameter. */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void checkParam(Object value, String name) {
        checkParameter(value, name);
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in 0.." + (size - 1));
        }
        return index;
    }

    /** Index may equal size (a position between elements). */
    public static int checkOffset(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in 0.." + size);
        }
        return index;
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }

    public static void checkRange(int start, int end, int size) {
        checkPositionIndexes(start, end, size);
    }

    public static void checkFromToIndex(int from, int to, int size) {
        checkPositionIndexes(from, to, size);
    }
}
