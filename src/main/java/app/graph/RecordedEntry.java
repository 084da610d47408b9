/*
 * An immutable holder of one key of any type; create makes a fresh Sink on each call, independent
 * of any entry.
 */
package app.graph;

/** An entry that a ResultHolder records by its key, into a sink that create gives. */
public final class RecordedEntry {
    public final Object key;

    public RecordedEntry(Object key) {
        this.key = key;
    }

    public Object key() {
        return key;
    }

    /** A new sink, with nothing recorded. */
    public static Sink create() {
        return new Sink();
    }
}
