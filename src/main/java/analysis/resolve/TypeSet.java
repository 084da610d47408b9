/*
 * Builds three keys from one Descriptor, all sharing its common return type, and answers whether a
 * given key is one of them.
 */
package analysis.resolve;

import app.collect.ElementSet;

/**
 * Three keys created by a {@link Descriptor}, with a membership test.
 */
public final class TypeSet {
  public final ElementSet typeSet;
  public final Key type;

  /**
   * The int argument is ignored; this builds the same set as the one-argument constructor.
   */
  public TypeSet(Descriptor facts, int i) {
    this(facts);
  }

  public TypeSet(Descriptor facts) {
    Key typeA =
        facts.createKey(facts.firstHolder, facts.commonReturn, facts.firstName,
            new Tag[] {facts.leadingParam, facts.trailingParam});
    Key typeB =
        facts.createKey(facts.secondHolder, facts.commonReturn, facts.secondName,
            new Tag[] {facts.leadingParam, facts.trailingParam});
    // Unlike the first two keys, this one takes the leading parameter twice, so it has three
    // parameters rather than two.
    this.type =
        facts.createKey(facts.thirdHolder, facts.commonReturn, facts.thirdName,
            new Tag[] {facts.leadingParam, facts.leadingParam, facts.trailingParam});
    // Only the third key is kept in its own field.
    this.typeSet = ElementSet.of(typeA, typeB, type);
  }

  public final boolean containsType(Key type) {
    return typeSet.contains(type);
  }
}
