/*
 * Builds error message text by plain concatenation, so a null value appears as the text null.
 */
package app.collect;

/** Builders of error messages. */
public final class Messages {
    private Messages() {
    }

    /** Starts a message: prefix, value, infix; a tail is added with StringTail.finish. */
    public static StringBuilder join(String prefix, Object value, String infix) {
        // Returns the builder rather than a String, so a caller can keep appending.
        return new StringBuilder(prefix).append(value).append(infix);
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
