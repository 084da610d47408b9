/*
 * Declares the replay of recorded extension content onto a visitor supplied by the caller.
 */
package app.collect;

/**
 * A recorded metadata extension, which replays what it holds onto a visitor of its type.
 */
public interface HasSource {
    void apply(Visitable visitor);
}
