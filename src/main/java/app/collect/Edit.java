/*
 * Base edit with the defaults of a plain edit: it is not dropped, it is its own result, and it has
 * no sources. Subclasses override these.
 */
package app.collect;

import java.util.stream.Stream;

/**
 * An edit operation of a remapping (IndexCompactor): one keeps what it applies to, one deletes it,
 * a move (EditMove) comes to what the edit it moves to comes to.
 */
public abstract class Edit {
    public boolean isDropped() {
        return false;
    }

    /** What the edit comes to. */
    public Edit result() {
        return this;
    }

    /** The edits it is made from. */
    public Stream<Edit> sources() {
        return Stream.empty();
    }
}
