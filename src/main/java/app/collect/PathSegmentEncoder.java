/*
 * Adds nothing to PathEncoder and only passes the relocator and input string to its constructor.
 */
package app.collect;

/** A path encoder whose names end at each '/', so that only one segment can hold a name. */
public abstract class PathSegmentEncoder extends PathEncoder {
    public PathSegmentEncoder(ResourceRelocator relocator, String input) {
        super(relocator, input);
    }
}
