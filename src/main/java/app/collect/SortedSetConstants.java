/*
 * Holds the one shared EmptySortedSet; the private constructor prevents instances.
 */
package app.collect;

/** The shared empty sorted set. */
public final class SortedSetConstants {
    public static final EmptySortedSet EMPTY = new EmptySortedSet();

    private SortedSetConstants() {
    }
}
