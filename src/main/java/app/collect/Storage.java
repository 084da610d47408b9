package app.collect;

import java.util.Map;

/** A map that can also be iterated as a sequence of its own elements. */
public interface Storage extends Map, Iterable {
}
