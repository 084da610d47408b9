/*
 * The class tag an item was synthesized for. It gives a source span naming that tag, and can remap
 * the tag through a type mapper.
 */
package app.binding;

import analysis.resolve.DelegatingTypeMapper;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;
import app.collect.Spans;

/**
 * The context an item was synthesized for: the class whose code needed it. Rewriting maps that
 * class like any other.
 */
public final class Scope {
    public final Tag context;

    public Scope(Tag context) {
        this.context = context;
    }

    /** Where an item made in this scope comes from: the class it was made for. */
    public Spans.Span getLocation() {
        // A span made only from this text; it points at no file.
        return new Spans.Span("synthesized for " + context);
    }

    /** The scope with its class mapped; itself when the class stays. */
    public Scope remap(DelegatingTypeMapper mapper) {
        // Canonicalizes the tag under the transformer that is current.
        Tag mapped = mapper.canonicalize(NodeTransformer.current(), context);
        // Identity comparison, so an equal but distinct tag still yields a new Scope.
        return mapped == context ? this : new Scope(mapped);
    }

    @Override
    public String toString() {
        return context.toString();
    }
}
