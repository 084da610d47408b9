/*
 * Final holder for an ordered array of annotations.
 */
package analysis.resolve;

/** The annotations of a definition (Element.getRegion), in order. */
public final class Associations {
    /**
     * A shared instance whose array has length zero.
     */
    public static final Associations EMPTY = new Associations();

    public final Association[] cases;

    public Associations(Association... cases) {
        this.cases = cases;
    }
}
