/*
 * Adds nothing to TagEntry: the code and the five flags go straight to its constructor.
 */
package app.collect;

/** A tag whose code is 51 or more. */
public final class MoveTag extends TagEntry {
    public MoveTag(int code, boolean flag256, boolean flag512, boolean flag1024, boolean flag2048,
            boolean flag4096) {
        super(code, flag256, flag512, flag1024, flag2048, flag4096);
    }
}
