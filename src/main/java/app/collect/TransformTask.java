/*
 * An immutable wrapper around one node transformer; because the constructor is private, it can be
 * built only through create.
 */
package app.collect;

import analysis.resolve.NodeTransformer;

/** A rewriting of a program through a transformer, to be run (HandleFlowAnalyzer). */
public final class TransformTask {
    public final NodeTransformer transformer;

    private TransformTask(NodeTransformer transformer) {
        this.transformer = transformer;
    }

    public static TransformTask create(NodeTransformer transformer) {
        return new TransformTask(transformer);
    }
}
