package analysis.resolve;

/**
 * A method definition together with the class definition that holds it.
 */
public final class Collected extends Description {

    private Collected(Frame frame, Element element) {
        super(frame, element);
    }

    public static Collected of(Frame frame, Element element) {
        return new Collected(frame, element);
    }

    /** The method a resolution found, or null. */
    public static Collected collect(Resolution resolution) {
        return resolution == null ? null : resolution.toCollected();
    }
}
