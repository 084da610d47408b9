/*
 * Carries the item pool that IR edits use, and reports whether Java assertions are on.
 */
package app.collect;

/** The options of a compilation that edits of the IR are handed; no edit reads one yet. */
public class Input2 {
    /** The item factory that code synthesis makes its types, names and members with (InstructionFactory). */
    public final analysis.resolve.Descriptor pool;

    public Input2(analysis.resolve.Descriptor pool) {
        this.pool = pool;
    }

    /** Whether Java assertions are on: bookkeeping that only checks read is kept only then. */
    public static boolean isEnabled() {
        boolean enabled = false;
        // The assignment runs only when assertions are enabled, so the method returns true exactly
        // then; the assert itself always passes because its value is true.
        assert enabled = true;
        return enabled;
    }
}
