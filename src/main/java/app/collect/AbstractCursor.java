/*
 * Base for cursors over a FlowGraph. The constructor stores the graph, the block iterator and the
 * key set, and copies the destination ArrayBlock's spec and value into final fields. Subclasses
 * supply advance.
 */
package app.collect;

import java.util.ListIterator;
import java.util.Set;

public abstract class AbstractCursor {

    public final ListIterator iterator;

    public final FlowGraph source;

    public final ChainNode spec;

    public final Block bounds;

    public final Set keys;

    public abstract void advance();

    public AbstractCursor(FlowGraph src, BlockIterator it, ArrayBlock dest, Set keys, int unused) {
        this(src, it, dest, keys);
    }

    public AbstractCursor(FlowGraph src, BlockIterator it, ArrayBlock dest, Set keys) {

        source = src;
        iterator = it;
        this.keys = keys;

        var cached = dest.getSpec();
        spec = cached;

        var prefix = dest.value();
        bounds = prefix;
    }
}
