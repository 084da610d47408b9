/*
 * Holds a name and its source span for an archive entry that carries no bytes.
 */
package app.archive;

import app.collect.Spans;

/** An entry of an archive that has a name and no bytes, such as a directory. */
public final class ArchiveEntry {
    public final String name;
    public final Spans.Span origin;

    /**
     * Private, so instances come only from rename.
     */
    private ArchiveEntry(String name, Spans.Span origin) {
        this.name = name;
        this.origin = origin;
    }

    /** The entry of the given name, from the given origin. */
    public static ArchiveEntry rename(String name, Spans.Span origin) {
        return new ArchiveEntry(name, origin);
    }

    public String getName() {
        return name;
    }

    public Spans.Span location() {
        return origin;
    }
}
