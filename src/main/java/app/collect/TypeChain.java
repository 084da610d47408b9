/*
 * Canonicalizes the debug positions of one method through the positions map, so equal positions
 * share a single instance, and attaches each position to the method's own inlining caller.
 */
package app.collect;

import java.util.HashMap;
import java.util.Map;

import analysis.resolve.Key;

/**
 * The debug positions of one method's code: each position made once (canonical), each ending in
 * the position the method itself is inlined at, if any.
 */
public final class TypeChain {
    public final Key method;
    /** The position the method's code is inlined at, or null. */
    public final ChainNode caller;
    public final Map<ChainNode, ChainNode> positions;

    public TypeChain(int expected, Key method, ChainNode caller, Map<ChainNode, ChainNode> positions) {
        this.method = method;
        this.caller = caller;
        // A given map is used as it is; otherwise a new one is sized for the expected entries, at
        // least 4.
        this.positions = positions != null ? positions : new HashMap<>(Math.max(expected, 4));
    }

    /** The position of the code before the first debug entry: line 0 of the method. */
    public ChainNode defaultType() {
        return resolve(ChainNode.Labeled.newBuilder().setKey(0).setSymbol(method).setParent(caller).build());
    }

    /** The caller chain of a debug entry, with this method's own caller appended. */
    public ChainNode bindNode(ChainNode entryCaller) {
        if (entryCaller == null) {
            return caller;
        }
        return caller == null ? entryCaller : entryCaller.combine(caller);
    }

    /** The one instance of the position. */
    public ChainNode resolve(ChainNode position) {
        ChainNode known = positions.putIfAbsent(position, position);
        // putIfAbsent returns the earlier equal position, so the first instance made always wins;
        // a null result means this one was just stored.
        return known != null ? known : position;
    }
}
