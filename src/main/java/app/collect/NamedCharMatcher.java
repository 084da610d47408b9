/*
 * A character predicate with a fixed display name. apply unboxes a Character and defers to
 * matches, and toString returns the name.
 */
package app.collect;

public abstract class NamedCharMatcher extends CharPredicateBase {
  public final String name;

  public NamedCharMatcher(String name) {
    this.name = Checks.checkNotNull(name);
  }

  @Override
  public final boolean apply(Object o) {
    ((Character) o).charValue();
    // A non-Character argument fails at the cast.
    return this.matches(((Character) o).charValue());
  }

  @Override
  public final String toString() {
    return this.name;
  }
}
