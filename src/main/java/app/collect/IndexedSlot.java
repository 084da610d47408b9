package app.collect;

import analysis.resolve.ClassContext;

/**
 * A slot identified by a non-negative index, which can be copied with another index.
 */
public final class IndexedSlot extends Block {
    public final ChannelHolder parent;
    public final int index;

    /**
     * The index must be non-negative. This is checked only when assertions are enabled.
     */
    public IndexedSlot(ChannelHolder parent, Specs lookup, int index) {
        super(-1, lookup);
        assert index >= 0;
        this.index = index;
        this.parent = parent;
    }

    public static IndexedSlot create(ChannelHolder parent, int index, ClassContext type) {
        return new IndexedSlot(parent, Specs.of(parent.getChannel()), index);
    }

    @Override
    public boolean isRepeated() {
        return false;
    }

    public void setRepeated(boolean repeated) {
        // Only false is accepted, since these slots are never repeated.
        assert !repeated;
    }

    /** A stack value is on the operand stack. */
    @Override
    public boolean isFixed() {
        return true;
    }

    public ChannelHolder getParent() {
        return parent;
    }

    public int getIndex() {
        return index;
    }

    public IndexedSlot withIndex(int newIndex) {
        // Copy this slot with a different index
        return new IndexedSlot(parent, type, newIndex);
    }

    @Override
    public String toString() {
        return new StringBuilder("s").append(index).toString();
    }
}
