/*
 * An immutable record of a target use, the original use and an action. The action takes a Builder,
 * so it runs only when some caller hands it one.
 */
package app.graph;

import java.util.function.Consumer;

import analysis.resolve.Unique;

/**
 * An action that waits until the rules have matched: the method it applies to (a copy in the
 * class the rule matched, or the method found), the method found, and the action.
 */
public final class Deferred {
    public final Unique target;
    public final Unique original;
    public final Consumer<Builder> action;

    public Deferred(Unique target, Unique original, Consumer<Builder> action) {
        this.target = target;
        this.original = original;
        this.action = action;
    }
}
