/*
 * Static tests only, with no instances; isElement asks the frame's isProgram, so a null frame
 * throws.
 */
package analysis.resolve;

/** Tests on class definitions. */
public final class Elements {
    private Elements() {
    }

    /** A program class. */
    public static boolean isElement(Frame frame) {
        return frame.isProgram();
    }
}
