/*
 * Declares what an output item must do: accept a debug-info visitor, hand the items it refers to
 * to a collector, bound its size and serialize itself.
 */
package app.collect;

import analysis.resolve.NodeTransformer;

/**
 * An item written into the output file: it hands the items it refers to to the collector, tells
 * how many bytes it takes at most, and writes itself.
 */
public interface Acceptable {
    void accept(DebugInfoVisitor visitor);

    void traverse(ItemCollector collector, NodeTransformer transformer);

    int computeSize();

    void serialize(ByteSink sink, FrameLayout layout, NodeTransformer transformer);
}
