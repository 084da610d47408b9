package app.collect;

/**
 * An "opens" entry that RecordingVisitor records; the visitor keeps no parts of it.
 */
public final class ConstructorEntry {
}
