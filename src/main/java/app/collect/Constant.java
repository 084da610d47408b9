package app.collect;

/**
 * An extension node of a function.
 */
public interface Constant extends Visitable {
}
