/*
 * Gives the class-definition view a synthesized item needs: whether the class belongs to the
 * program, the definition itself, and whether it is empty.
 */
package analysis.resolve;

/** A class definition as a synthesized item's lookup sees it. */
public interface FrameView {
    /** A class of the program, which may hold synthesized items. */
    boolean isValid();

    Frame getDescriptor();


    /** True when the class defines fields or methods. */
    boolean hasEntries();
}
