package app.collect;

/**
 * A "requires" entry that RecordingVisitor records; the visitor keeps no parts of it.
 */
public final class FieldEntry {
}
