/*
 * Holds a mutable offset that stays -1 until setOffset is called.
 */
package app.collect;

/** Where the default case of a dispatch starts (SwitchEmitter): an offset, set once the case is placed. */
public final class DefaultLabel {
    private int offset = -1;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
