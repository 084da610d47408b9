/*
 * Keeps positions sorted by offset, and a repeat offset replaces the old position; snapshot copies
 * the map, so later adds leave that Origin as it was.
 */
package app.collect;

import java.util.TreeMap;

/** Collects the positions of an outline by offset; snapshot gives them as an Origin. */
public final class SpanCollector {
    private final TreeMap<Integer, ChainNode> positions = new TreeMap<>();

    public SpanCollector add(int offset, ChainNode position) {
        positions.put(offset, position);
        return this;
    }

    public Origin snapshot() {
        return positions.isEmpty() ? Origin.EMPTY : new Origin(new TreeMap<>(positions));
    }
}
