/*
 * Holds a member element together with its frame and hands both out under many alias accessors
 * that all return the same final objects. It also owns an Items list, made with the object, that
 * gathers arbitrary items for the member; put and append both add at the end, keeping order and
 * duplicates.
 */
package analysis.resolve;

/**
 * A member definition together with the class definition that holds it. Files read the
 * definition as element, result or target, and its reference as key or value.
 */
public class Description extends ExpressionBuilder {
    public final Frame frame;
    public final Element element;

    /**
     * Protected, so only subclasses and this package can build one.
     */
    protected Description(Frame frame, Element element) {
        super(frame, element);
        this.frame = frame;
        this.element = element;
    }

    /** The member that owns what is collected in it. */
    public final Element owner() {
        return element;
    }

    public final Frame getFrame() {
        return frame;
    }

    public final Frame frame() {
        return frame;
    }

    /** The class definition, as MethodLookup reads it. */
    public Frame getMethod() {
        // Not final, unlike its neighbours, so a subclass may answer with something other than the
        // frame.
        return frame;
    }

    public final Element getElement() {
        return element;
    }

    public final Element element() {
        return element;
    }

    public final Element getResult() {
        return element;
    }

    public final Element getTarget() {
        return element;
    }

    public final Key key() {
        return element.key;
    }

    public final Key node() {
        return element.key;
    }

    @Override
    public final Key getKey() {
        return element.key;
    }

    public final Key getValue() {
        return element.key;
    }

    public final Key value() {
        return element.key;
    }

    @Override
    public String toString() {
        return element.toString();
    }


    // What is collected for the member (SetAdapter).
    private final Items items = new Items();

    public final Items sink() {
        return items;
    }

    /** The member's reference, whose parts an item is made from. */
    public final Key labeled() {
        return element.key;
    }

    public static final class Items {
        /**
         * Public and mutable: whoever holds the Items can read or change the list directly, and no
         * access to it is synchronized here.
         */
        public final java.util.List<Object> all = new java.util.ArrayList<>();

        public void put(Object item) {
            all.add(item);
        }

        public void append(Object item) {
            all.add(item);
        }
    }
}
