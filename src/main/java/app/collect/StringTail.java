/*
 * Completes a message by appending a value and then a suffix to the caller's StringBuilder and
 * returning the whole text.
 */
package app.collect;

/** Ends a message begun with Messages.join. */
public final class StringTail {
    private StringTail() {
    }

    public static String finish(StringBuilder message, Object value, String suffix) {
        return message.append(value).append(suffix).toString();
    }
}
