/*
 * Checked exception whose message is built with String.format from the message and args.
 */
package app.binary;

public class IndexException extends Exception {

    public IndexException(String message, Object... args) {
        super(String.format(message, args));
    }
}
