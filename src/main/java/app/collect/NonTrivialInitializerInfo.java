/*
 * Holds the data for a non-trivial instance initializer: a flag word, a name, a type and a
 * container key, all exposed through AbstractInfo overrides. The three boolean queries each read
 * one of the flag word's three low bits. Flags are stored without any range check because
 * ASSERTIONS_DISABLED is set to true before any instance exists.
 */
package app.collect;

import analysis.resolve.Key;

public final class NonTrivialInitializerInfo extends AbstractInfo {
    // Flag validation is permanently switched off
    private static final boolean ASSERTIONS_DISABLED;
    public final int flags;
    public final InitializedFields name;
    public final AbstractType type;
    public final Key container;

    static {
        ASSERTIONS_DISABLED = true;
    }

    public static void assertValidFlags(int i) {
        // only the three lowest bits may be set
        if (!ASSERTIONS_DISABLED && (i & ~7) != 0) {
            // Reached only when a value has bits above 7 and the static flag is false, which the
            // static block prevents.
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        return "NonTrivialInstanceInitializerInfo(" + this.name + ")";
    }

    /**
     * The trailing int is ignored, and the other arguments go unchanged to the four-argument
     * constructor.
     */
    public NonTrivialInitializerInfo(int i, InitializedFields nameRef, AbstractType typeInfo, Key key, int i2) {
        this(i, nameRef, typeInfo, key);
    }

    @Override
    public final InitializedFields getName() {
        return this.name;
    }

    public NonTrivialInitializerInfo(int flags, InitializedFields name, AbstractType type, Key container) {
        if (!ASSERTIONS_DISABLED) {
            assertValidFlags(flags);
        }
        this.flags = flags;
        this.name = name;
        this.type = type;
        this.container = container;
    }

    @Override
    public final AbstractType getType() {
        return this.type;
    }

    @Override
    public final boolean isPublicFlagSet() {
        // True when bit 0 is set. For example, flags 5 (binary 101) gives true, and flags 2
        // gives false.
        return (this.flags & 1) != 0;
    }

    @Override
    public final boolean isPrivateFlagClear() {
        // True when bit 1 is clear. For example, flags 5 (binary 101) gives true, and flags 2
        // gives false.
        return (this.flags & 2) == 0;
    }

    @Override
    public final boolean isFinalFlagSet() {
        // True when bit 2 is set. For example, flags 5 gives true, and flags 3 gives false.
        return (this.flags & 4) != 0;
    }

    @Override
    public final Key getContainer() {
        return this.container;
    }

    @Override
    public final NonTrivialInitializerInfo asSelf() {
        // Returns this object typed as the concrete class, so callers need no cast.
        return this;
    }
}
