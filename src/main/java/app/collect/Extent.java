/*
 * Reports whether an extent exists and whether it holds any content.
 */
package app.collect;

/** What an extent holds: whether it is there at all, and whether it holds anything. */
public abstract class Extent {
    public abstract boolean isPresent();

    public abstract boolean isNonEmpty();
}
