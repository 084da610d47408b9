/*
 * Tells whether a Tag is accepted, either because it was added directly or because a registered
 * predicate accepts it. Exact membership is checked first, then the predicates in the order they
 * were added, stopping at the first match.
 */
package app.collect;

import analysis.resolve.Tag;
import java.util.ArrayList;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

// matches types by predicate or by direct references
public final class TypeMatcher {
  public final Set types = Sets.newSet();
  public final ArrayList matchers = new ArrayList<>();

  public boolean matches(Tag key) {
    if (types.contains(key)) {
      return true;
    }
    for (Predicate matcher : (ArrayList<Predicate>) matchers) {
      if (matcher.test(key)) {
        return true;
      }
    }
    return false;
  }

  /**
   * The new matcher holds the mapped types, and types that map to equal values collapse into one.
   * The same predicate objects are shared, and they keep testing keys as given, not mapped.
   */
  public TypeMatcher mapTypes(Function mapper) {
    TypeMatcher result = new TypeMatcher();
    for (Object type : types) {
      Object other = mapper.apply(type);
      result.types.add(other);
    }
    result.matchers.addAll(matchers);
    return result;
  }

  public static TypeMatcher create() {
    return new TypeMatcher();
  }

  public void addType(Tag value) {
    types.add(value);
  }

  public void addMatcher(Predicate value) {
    matchers.add(value);
  }
}
