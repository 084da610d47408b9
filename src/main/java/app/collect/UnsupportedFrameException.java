/*
 * A ValidationException with one fixed message that names createState; it takes no arguments.
 */
package app.collect;

/** Thrown by a method's code for what its form cannot do: AbstractFrame only makes class-file code. */
public class UnsupportedFrameException extends ValidationException {
    public UnsupportedFrameException() {
        super("The code only makes class-file code (createState)");
    }
}
