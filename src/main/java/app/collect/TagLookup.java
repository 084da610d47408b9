/*
 * Canonicalizes a type tag through a node transformer, passing whatever NodeTransformer.current()
 * returns along with the tag.
 */
package app.collect;

import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;

/**
 * Looks a type up through a rewriting.
 */
public final class TagLookup {
    private TagLookup() {
    }

    /** The type that the rewriting maps the type to. */
    public static Tag lookup(NodeTransformer transformer, Tag type) {
        return transformer.canonicalize(NodeTransformer.current(), type);
    }
}
