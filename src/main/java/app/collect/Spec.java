/*
 * Identifies a field by name and descriptor: getKind gives the descriptor, getFullName joins the
 * two, and equals and hashCode use both.
 */
package app.collect;

/**
 * A field by name and descriptor, as Kotlin's JVM metadata names it.
 */
public class Spec extends MemberRef {
    public final String name;
    public final String descriptor;

    public Spec(String name, String descriptor) {
        super(0);
        this.name = name;
        this.descriptor = descriptor;
    }

    @Override
    public final String getSimpleName() {
        return name;
    }

    @Override
    public final String getKind() {
        return descriptor;
    }

    /** Name, colon and descriptor: "x:I". */
    @Override
    public final String getFullName() {
        return name + ":" + descriptor;
    }

    @Override
    public final boolean equals(Object other) {
        // equals is final and compares both strings, so any Spec, subclass or not, with the same
        // name and descriptor is equal.
        return other instanceof Spec && name.equals(((Spec) other).name) && descriptor.equals(((Spec) other).descriptor);
    }

    @Override
    public final int hashCode() {
        // Example: "x" and "I" give "x".hashCode() * 31 + "I".hashCode(), which agrees with
        // equals.
        return name.hashCode() * 31 + descriptor.hashCode();
    }
}
