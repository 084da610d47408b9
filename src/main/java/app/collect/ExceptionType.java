/*
 * Stores one version requirement as it is visited and replays it with attach in the order visit,
 * visitVersion, visitEnd. Any field whose visit never came stays at zero or null.
 */
package app.collect;

/**
 * A version requirement of the metadata model: kind, level, error code, message and version.
 */
public final class ExceptionType extends ExceptionEntry {
    public int kind;
    public int level;
    /**
     * Boxed, so null can stand for no error code.
     */
    public Integer errorCode;
    public String message;
    public int major;
    public int minor;
    public int patch;

    @Override
    public final void visit(int kind, int level, Integer errorCode, String message) {
        this.kind = kind;
        this.level = level;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public final void visitVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /** Replays onto the visitor, unless it is null. */
    public final void attach(ExceptionEntry visitor) {
        if (visitor == null) {
            return;
        }
        visitor.visit(kind, level, errorCode, message);
        visitor.visitVersion(major, minor, patch);
        visitor.visitEnd();
    }
}
