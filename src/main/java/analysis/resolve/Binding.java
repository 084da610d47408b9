/*
 * A read-only view of a class definition: four queries, plus entries, whose default returns the
 * binding itself.
 */
package analysis.resolve;

/**
 * A class definition as a group of classes sees it: its type and superclass, whether it is a
 * class or an interface, and whether it is to be preferred as the class that a group keeps.
 */
public interface Binding {
    Tag getType();

    /** The superclass. */
    Tag tag();

    boolean isActive();

    boolean isPreferred();

    /** What the values of the binding are kept under: the binding itself (ValueCache). */
    default Object entries() {
        return this;
    }
}
