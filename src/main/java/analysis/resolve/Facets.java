/*
 * Holds the constructor that one context calls; entries returns that same Element.
 */
package analysis.resolve;

/** What the constraints give for one context: the constructor that it calls (ValueCache). */
public final class Facets {
    public final Element constructor;

    public Facets(Element constructor) {
        this.constructor = constructor;
    }

    public Element entries() {
        return constructor;
    }
}
