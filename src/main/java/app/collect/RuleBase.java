/*
 * An abstract store of method code keyed by method key. Subclasses supply matching, storing,
 * getting, finding, listening and the emptiness test.
 */
package app.collect;

import analysis.resolve.Context2;
import analysis.resolve.Key;

/**
 * Rules that give a method's code by its key: whether they apply in a context, the code set,
 * got or found for a key there, and a listener told of what they give.
 */
public abstract class RuleBase {
    /**
     * The int argument is ignored by this constructor.
     */
    public RuleBase(int unused) {
    }

    public abstract boolean matches(Context2 ctx);

    public abstract void set(Key key, FlowGraph body);

    public abstract FlowGraph get(Context2 ctx, Key key);

    public abstract FlowGraph find(Context2 ctx, Key key);

    public abstract Listener listen();

    public abstract boolean isEmpty();
}
