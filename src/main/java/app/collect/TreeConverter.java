package app.collect;

/**
 * The writer of a value parameter's extension data.
 */
public interface TreeConverter extends Visitable {
}
