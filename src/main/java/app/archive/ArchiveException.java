/*
 * An unchecked exception for input bytes that cannot be read, keeping its message and cause.
 */
package app.archive;

/** An input whose bytes cannot be read. */
public class ArchiveException extends RuntimeException {
    public ArchiveException(String message, Throwable cause) {
        super(message, cause);
    }
}
