/*
 * A singleton Handler: the private constructor leaves instance() as the only way to get it.
 */
package app.collect;

import analysis.resolve.NodeTransformer;

/** The handler that holds nothing: empty, and the same under any rewriting. */
public final class NoOp extends Handler {
    private static final NoOp INSTANCE = new NoOp();

    private NoOp() {
    }

    public static NoOp instance() {
        return INSTANCE;
    }

    @Override
    public Handler transform(NodeTransformer transformer) {
        // Returning this keeps the single instance unchanged under any rewriting.
        return this;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }
}
