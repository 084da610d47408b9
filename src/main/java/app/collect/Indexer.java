/*
 * Maps a Tag to the rank of its category; the class has no instances.
 */
package app.collect;

import analysis.resolve.Tag;

/** Indexes of the kinds of values the IR tells apart. */
public final class Indexer {
    private Indexer() {
    }

    /** The index of the type's kind (its category's rank). */
    public static int indexOf(Tag type) {
        return type.category().rank;
    }
}
