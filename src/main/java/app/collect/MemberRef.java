/*
 * Gives a member reference its name and descriptor by forwarding MemberSignature's getName and
 * getDesc to the abstract getSimpleName and getKind, and makes it print as getFullName.
 */
package app.collect;

/**
 * A member of a class file by name and descriptor, as Kotlin's JVM metadata names it.
 */
public abstract class MemberRef implements MemberSignature {
    /** The int argument is ignored. */
    public MemberRef(int ignored) {}

    public abstract String getSimpleName();

    /** The descriptor. */
    public abstract String getKind();

    /** The name followed by the descriptor. */
    public abstract String getFullName();

    @Override
    public String getName() {
        return getSimpleName();
    }

    @Override
    public String getDesc() {
        return getKind();
    }

    /**
     * Final, so every subclass prints as its full name.
     */
    @Override
    public final String toString() {
        return getFullName();
    }
}
