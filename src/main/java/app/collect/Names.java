package app.collect;

import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;

/**
 * Types as a rewriting names them.
 */
public final class Names {
    private Names() {
    }

    /** The type after the rewriting. */
    public static Tag qualify(NodeTransformer rewriting, Tag type) {
        return rewriting.updateKey(type);
    }
}
