package app.collect;

import analysis.resolve.Tag;
import app.graph.Types;

/** Tells whether a type matches: the types that a run's options let through. */
public interface Matcher3 extends Types<Tag> {
}
