/*
 * An immutable pair of an emitted program list and a flag, built only through the of factory
 * because the constructor is private.
 */
package app.emit;

import java.util.List;

/** What emitting an element gives: the program and whether its scope emitted anything. */
public final class Outcome {
    public final List program;
    public final boolean behavior;

    private Outcome(List program, boolean behavior) {
        this.program = program;
        this.behavior = behavior;
    }

    public static Outcome of(List program, boolean behavior) {
        return new Outcome(program, behavior);
    }
}
