package app.collect;

/** The base of the equivalences that hold state. */
public abstract class BaseEquivalence implements EquivalenceStrategy {
}
