/*
 * Builds its message with String.format, so ("%s missing", "x") reads "x missing".
 */
package errors;

/** An exception whose message is a format (String.format) filled with its arguments. */
public class FormattedException extends RuntimeException {
    public FormattedException(String format, Object... args) {
        super(String.format(format, args));
    }
}
