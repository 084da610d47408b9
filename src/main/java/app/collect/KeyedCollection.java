/*
 * A collection of ExpressionBuilder entries backed by a map from each entry's key to the entry, so
 * at most one entry is held per key. Size, iteration, streams and removal all work on the map and
 * its values view. putEntry replaces any entry that has the same key. toSet gathers the link of
 * every entry into a set built by a function the caller supplies.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import analysis.resolve.ExpressionBuilder;
import analysis.resolve.Link;

public abstract class KeyedCollection<T extends ExpressionBuilder> extends AbstractCollection<T> implements Iterable<T> {
  private static final boolean assertionsOff;

  public final Supplier factory;
  public final Map map;

  static {
    // Fixed to true, so the sameAs check in putEntry never runs.
    assertionsOff = true;
  }

  public KeyedCollection(Supplier factory) {
    // The factory is called once here to build the backing map, and it is kept in the field as
    // well.
    this(factory, (Map) factory.get());
  }

  public final Set toSet(IntFunction func) {
    // func receives the current entry count; for example, with three entries it is called with 3.
    // Each entry's link is then cast to Link and added.
    Set set = (Set) func.apply(map.size());
    forEach(entry -> addTo(set, entry));
    return set;
  }

  public static void addTo(Set set, ExpressionBuilder entry) {
    set.add((Link) entry.getLink());
  }

  public final boolean containsEntry(ExpressionBuilder entry) {
    return map.containsKey(entry.getKey());
  }

  public boolean putEntry(T entry) {
    // A second entry with the same key overwrites the first one. The method returns true only when
    // the key was absent before.
    ExpressionBuilder prev = (ExpressionBuilder) this.map.put(entry.getKey(), entry);
    if (!assertionsOff && prev != null && !prev.sameAs(entry)) {
      throw new AssertionError();
    }
    return prev == null;
  }

  public final void clear() {
    map.clear();
  }

  public final void putAll(List entries) {
    // Each element is cast to T without a check, and for repeated keys the later entry wins.
    entries.forEach(entry -> putEntry((T) entry));
  }

  public final boolean isEmpty() {
    return this.map.isEmpty();
  }

  @Override
  public final Iterator<T> iterator() {
    return this.map.values().iterator();
  }

  @Override
  public final int size() {
    return this.map.size();
  }

  public final Collection values() {
    return this.map.values();
  }

  public Stream<T> stream() {
    return this.map.values().stream();
  }

  public final void removeValues(Predicate predicate) {
    // Removing through the values view also deletes the matching keys from the backing map.
    this.map.values().removeIf(predicate);
  }

  public KeyedCollection(Supplier factory, Map map) {
    this.factory = factory;
    this.map = map;
  }
}
