package app.collect;

import analysis.resolve.ClassContext;

/**
 * A slot identified by a non-negative index, which can be copied with another index.
 */
public final class IndexedSlot extends Slot {
    public final ChannelHolder parent;
    public final int index;

    /**
     * The index must be non-negative. This is checked only when assertions are enabled.
     */
    public IndexedSlot(ChannelHolder parent, Lookup lookup, int index) {
        super(-1, lookup, null);
        assert index >= 0;
        this.index = index;
        this.parent = parent;
    }

    public static IndexedSlot create(ChannelHolder parent, int index, ClassContext type) {
        return new IndexedSlot(parent, Lookup.forChannel(parent.getChannel(), Keys.getDefault(), type), index);
    }

    @Override
    public boolean isRepeated() {
        return false;
    }

    @Override
    public void setRepeated(boolean repeated) {
        // Only false is accepted, since these slots are never repeated.
        assert !repeated;
    }

    public ChannelHolder getParent() {
        return parent;
    }

    public int getIndex() {
        return index;
    }

    public IndexedSlot withIndex(int newIndex) {
        // Copy this slot with a different index
        return new IndexedSlot(parent, getLookup(), newIndex);
    }

    @Override
    public String toString() {
        return Builders.of("s").append(index).toString();
    }
}
