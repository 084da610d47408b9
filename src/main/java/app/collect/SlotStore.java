/*
 * An abstract map from frame entry index to local slot; create always returns a DenseSlots.
 */
package app.collect;

/**
 * Maps the index of a frame entry to the local slot that holds it.
 */
public abstract class SlotStore {
    /** The store of a frame whose entries sit in consecutive slots. */
    public static SlotStore create() {
        return new DenseSlots();
    }

    public abstract int slotOf(int index);
}
