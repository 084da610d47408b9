package app.collect;

/**
 * An "exports" entry that RecordingVisitor records; the visitor keeps no parts of it.
 */
public final class TypeEntry {
}
