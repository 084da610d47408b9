/*
 * An abstract cache tied to one key, a call kind and a mandatory flag. Subclasses implement build,
 * which reports pairs of replaced keys to the PairAction and is also given a consumer of contexts.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.Context2;
import analysis.resolve.Key;

/**
 * A cache that builds the context of one key (baseKey), reached by the given kind of call; a
 * mandatory one must build it.
 */
public abstract class BaseCache {
    public final Key baseKey;
    public final Options2 kind;
    public final boolean mandatory;

    public BaseCache(Key baseKey, Options2 kind, boolean mandatory) {
        this.baseKey = baseKey;
        this.kind = kind;
        this.mandatory = mandatory;
    }

    /** Builds the context, handing each pair of replaced keys to action. */
    public abstract Context2 build(PairAction action, Consumer<Context2> sub);
}
