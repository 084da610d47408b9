/*
 * An unchecked exception for an internal inconsistency in the compiler, carrying only its message.
 */
package app.collect;

/**
 * An internal error of the compiler: code that it holds cannot be what it found.
 */
public class CompilationError extends RuntimeException {
    public CompilationError(String message) {
        super(message);
    }
}
