package app.collect;

/**
 * What a round of ResolverContext has made of its dex file, set once the round is done.
 */
public class State {
}
