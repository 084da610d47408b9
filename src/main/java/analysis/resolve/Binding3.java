/*
 * Pairs a Link with its ElementInfo; element and key return the two fields unchanged.
 */
package analysis.resolve;

/**
 * A field of a program class, with that class.
 */
public final class Binding3 {
    public final Link link;
    public final ElementInfo holder;

    public Binding3(Link link, ElementInfo holder) {
        this.link = link;
        this.holder = holder;
    }

    public ElementInfo element() {
        return holder;
    }

    public Link key() {
        return link;
    }
}
