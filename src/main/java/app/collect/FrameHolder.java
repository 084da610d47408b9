/*
 * Pairs a Candidate with the ValueHolder built from it, and also keeps the Candidate in a public,
 * mutable field.
 */
package app.collect;

/** The state of a field that holds what is known of the values stored into it (frame). */
public class FrameHolder extends ValueHolder implements MergeResult {
    public Candidate frame;

    public FrameHolder(Candidate frame) {
        super(frame);
        this.frame = frame;
    }

    /** The state as it stands, for a reader that keeps it. */
    public FrameHolder asImmutable() {
        // Copies only the current frame reference, so a later reassignment of frame on this holder
        // does not change the copy.
        return new FrameHolder(frame);
    }
}
