/*
 * Wraps a method's access flags and answers the two questions a class reader asks of them.
 */
package analysis.resolve;

/**
 * A method's access flags as a class reader takes them (Flags.modifiersOf): a constructor or
 * class initializer, and skipped when the method has no code to read (abstract or native).
 */
public final class Modifiers {
    public final AccessFlags flags;

    public Modifiers(AccessFlags flags) {
        this.flags = flags;
    }

    public boolean isCtor() {
        return flags.isConstructor();
    }

    public boolean isSkipped() {
        // True for abstract or native methods, which have no code to read.
        return flags.isAbstract() || flags.isNative();
    }
}
