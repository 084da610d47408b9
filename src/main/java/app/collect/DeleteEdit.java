/*
 * Overrides only isDropped, always answering true.
 */
package app.collect;

/** An edit that deletes what it applies to. */
public final class DeleteEdit extends Edit {
    @Override
    public boolean isDropped() {
        return true;
    }
}
