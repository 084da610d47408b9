/*
 * Holds only the constant DEFAULT_VALUE, zero, and declares no instance fields.
 */
package app.collect;

/**
 * What a round of ResolverContext has made of its dex file, set once the round is done; also the
 * state that a FoldVisitor carries over the items it folds (Empty at the start).
 */
public class State {
    public static final int DEFAULT_VALUE = 0;
}
