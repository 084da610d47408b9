package app.collect;

/**
 * The writer of a type alias's extension data.
 */
public interface ElementConverter extends Visitable {
}
