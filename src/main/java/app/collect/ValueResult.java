/*
 * One shared NopFrame serves as the result whenever nothing is known about a value.
 */
package app.collect;

/** What is known of the value an instruction gives; empty (a NopFrame) when nothing is. */
public abstract class ValueResult {
    public static final ValueResult EMPTY = new NopFrame();

    public static ValueResult empty() {
        return EMPTY;
    }
}
