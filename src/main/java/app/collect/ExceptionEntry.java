/*
 * Receives one version requirement: first visit with its kind, level and optional error code and
 * message, then visitVersion with the version numbers, then visitEnd.
 */
package app.collect;

/**
 * Visits a version requirement of a Kotlin declaration.
 */
public abstract class ExceptionEntry {
    /** The kind of version (ordinal), the level (ordinal), the error code or null, and the message or null. */
    public abstract void visit(int kind, int level, Integer errorCode, String message);

    public abstract void visitVersion(int major, int minor, int patch);

    /** Called last. */
    public void visitEnd() {
    }
}
