/*
 * Pairs a class definition with one of its methods. The constructor is private, so instances come
 * only from the static factories.
 */
package analysis.resolve;

/**
 * A method definition together with the class definition that holds it.
 */
public final class Collected extends Description {

    private Collected(Frame frame, Element element) {
        super(frame, element);
    }

    /** The method that the description names, in its class, as a context; null for none. */
    public static Context2 wrap(Description description) {
        // Gives null when either the description or its method is missing. Otherwise the frame
        // goes through ElementInfo.of.
        return description == null || description.element == null ? null
                : new Context2(ElementInfo.of(description.frame), description.element);
    }

    public static Collected of(Frame frame, Element element) {
        return new Collected(frame, element);
    }

    /** The method a resolution found, or null. */
    public static Collected collect(Resolution resolution) {
        return resolution == null ? null : resolution.toCollected();
    }
}
