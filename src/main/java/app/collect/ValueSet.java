package app.collect;

import java.util.Set;

/** A set view whose iterators are ObjectIterators. */
public interface ValueSet extends Set {
}
