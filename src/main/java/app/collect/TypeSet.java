package app.collect;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds a read-only view of a set of types and combines sets by union, reusing an existing
 * instance whenever the union adds nothing.
 */
public final class TypeSet {
  public static final TypeSet EMPTY = new TypeSet(Collections.emptySet());

  public final Set items;

  public TypeSet(Set types) {
    this.items = Collections.unmodifiableSet(types);
  }

  public final TypeSet union(TypeSet types) {
    // If either side is empty, the other operand is returned as is and no copy is made.
    if (this.items.isEmpty()) {
      return types;
    }
    if (types.items.isEmpty()) {
      return this;
    }
    Set set = new HashSet(this.items);
    set.addAll(types.items);
    // Compares sizes to detect whether anything was added. For example, {A,B} union {B} gives size
    // 2 both times and returns this, while {A} union {B} returns a new set.
    return this.items.size() != set.size() ? new TypeSet(set) : this;
  }
}
