/*
 * Recorded extension data, played back by calling accept with a visitor.
 */
package app.collect;

/**
 * A recorded metadata extension, which replays what it holds onto a visitor of its type.
 */
public interface Replayable extends Visitable {
    void accept(OpenVisitor visitor);
}
