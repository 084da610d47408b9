package app.collect;

/**
 * A member of a class file by name and descriptor, as Kotlin's JVM metadata names it.
 */
public abstract class MemberRef {
    /** The int argument is ignored. */
    public MemberRef(int ignored) {}

    public abstract String getSimpleName();

    /** The descriptor. */
    public abstract String getKind();

    /** The name followed by the descriptor. */
    public abstract String getFullName();

    @Override
    public final String toString() {
        return getFullName();
    }
}
