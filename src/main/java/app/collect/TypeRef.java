package app.collect;

/**
 * An extension visitor or node that a class visitor hands out or keeps for one extension type.
 */
public interface TypeRef extends Visitable {
}
