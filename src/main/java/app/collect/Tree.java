package app.collect;

/**
 * The definition side of a member reference: D is the definition kind, R the reference kind.
 */
public interface Tree<D extends Tree<D, R>, R> {
}
