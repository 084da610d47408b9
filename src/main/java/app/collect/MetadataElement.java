/*
 * Two calls on one class's metadata: buildFragments gives its serialized form from a frame, class
 * context and config, and collectInto hands its referenced types to a resolver.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Frame;
import analysis.resolve.Resolver;

import app.parser.Config;

/**
 * The Kotlin metadata of one class of the program, which is rewritten to the program's new names
 * and whose referenced types are looked up through a resolver.
 */
public interface MetadataElement {
    Serialized buildFragments(Frame frame, ClassContext<?> classContext, Config config);

    void collectInto(Resolver resolver);
}
