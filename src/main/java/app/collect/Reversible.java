package app.collect;

import java.util.Collection;

/** A collection view, e.g. the values of a map. */
public interface Reversible<T> extends Collection<T> {
}
