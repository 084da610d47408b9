package analysis.resolve;

import app.collect.FixedSet;

/**
 * Three keys created by a {@link Descriptor}, with a membership test.
 */
public final class TypeSet {
  public final FixedSet typeSet;
  public final Key type;

  public TypeSet(Descriptor facts, int i) {
    // The int argument is ignored.
    this(facts);
  }

  public TypeSet(Descriptor facts) {
    Key typeA =
        facts.createKey(facts.firstHolder, facts.commonReturn, facts.firstHolder,
            new TypeRef[] {facts.leadingParam, facts.trailingParam});
    Key typeB =
        facts.createKey(facts.secondHolder, facts.commonReturn, facts.secondHolder,
            new TypeRef[] {facts.leadingParam, facts.trailingParam});
    this.type =
        facts.createKey(facts.thirdHolder, facts.commonReturn, facts.thirdHolder,
            new TypeRef[] {facts.leadingParam, facts.leadingParam, facts.trailingParam});
    this.typeSet = FixedSet.of(typeA, typeB, type);
  }

  public final boolean containsType(Key type) {
    // Only the three keys built by the constructor count as members.
    return typeSet.contains(type);
  }
}
