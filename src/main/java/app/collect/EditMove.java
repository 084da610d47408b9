/*
 * Forwards to its target: result follows targets until it reaches an edit whose result is itself.
 */
package app.collect;

import java.util.stream.Stream;

/** A move from one edit to another: it comes to what the second comes to. */
public final class EditMove extends Edit {
    public final Edit source;
    public final Edit target;

    public EditMove(Edit source, Edit target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public Edit result() {
        // When A moves to B and B is a move to C, A's result is C's result.
        return target.result();
    }

    @Override
    public Stream<Edit> sources() {
        return Stream.of(source, target);
    }
}
