package app.collect;

/**
 * The class-initialization lens under which IntPair is written; an iinc reads nothing from it.
 */
public interface TreeTransformer {
}
