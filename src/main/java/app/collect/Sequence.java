/*
 * Marker interface that joins raw Collection and Iterable and has no members of its own.
 */
package app.collect;

import java.util.Collection;

@SuppressWarnings("rawtypes")
public interface Sequence extends Collection, Iterable {
}
