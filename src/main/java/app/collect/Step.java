package app.collect;

/**
 * Visitor of an expression of a contract effect.
 */
public abstract class Step {
}
