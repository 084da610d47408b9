/*
 * A Context2 whose owner accessor returns the ElementInfo passed to the constructor as info.
 */
package analysis.resolve;

/**
 * A method of a program class as the reachability graph uses it: the method with its class.
 */
public final class Unique extends Context2 {
    public Unique(ElementInfo info, Element element) {
        super(info, element);
    }

    public ElementInfo owner() {
        return info;
    }
}
