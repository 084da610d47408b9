/*
 * Gives type filters a default that rejects every type; an implementer overrides matches to let
 * any type through.
 */
package app.collect;

import analysis.resolve.Tag;
import app.graph.Types;

/**
 * Tells whether a type matches: the types that a run's options let through. A matcher that says
 * nothing else (Placeholder) matches none.
 */
public interface Matcher3 extends Types<Tag> {
    @Override
    default boolean matches(Tag tag) {
        return false;
    }
}
