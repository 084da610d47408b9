package analysis.resolve;

/**
 * A method definition together with the class definition that holds it.
 */
public final class Collected {
    public final Frame frame;
    public final Element element;

    private Collected(Frame frame, Element element) {
        this.frame = frame;
        this.element = element;
    }

    public static Collected of(Frame frame, Element element) {
        return new Collected(frame, element);
    }

    public Frame owner() {
        return frame;
    }

    public Frame getFrame() {
        return frame;
    }

    public Element getElement() {
        return element;
    }

    public Frame frame() {
        return frame;
    }

    public Element element() {
        return element;
    }

    public Key key() {
        return element.key;
    }

    public Key node() {
        return element.key;
    }

    public Key getKey() {
        return element.key;
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
