package app.collect;

/**
 * An extension visitor or node of a package or other declaration container.
 */
public interface Extension extends Visitable {
}
