/*
 * Wraps the extra access-flag bits for a synthesized method. The constructor is private, so the
 * shared instance with no extra bits is the only one that can exist.
 */
package analysis.resolve;

import java.lang.reflect.Modifier;

/**
 * The access flags that mark a method that a rewriting synthesizes, beyond the public, static and
 * synthetic ones that every such method has (BindingWrapper.withMarker).
 */
public final class Marks {
    private static final Marks NONE = new Marks(0);

    public final int flags;

    private Marks(int flags) {
        this.flags = flags;
    }

    /** No marks beyond public, static and synthetic. */
    public static Marks none() {
        return NONE;
    }

    /** The method's access flags. */
    public AccessFlags toFlags() {
        // The extra bits are ORed in, so for none() the result is exactly public, static and
        // synthetic.
        return AccessFlags.of(Modifier.PUBLIC | Modifier.STATIC | AccessFlags.SYNTHETIC | flags);
    }
}
