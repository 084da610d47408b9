/*
 * A closed range check; e.g. Bounds(1, 3) contains 1 and 3 but not 0 or 4. With min above max,
 * nothing is contained.
 */
package app.collect;

/** The least and most elements that a collection a Factory makes may hold. */
public final class Bounds {
    public final int min;
    public final int max;

    public Bounds(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public boolean contains(int count) {
        return min <= count && count <= max;
    }
}
