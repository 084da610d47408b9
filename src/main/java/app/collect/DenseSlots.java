/*
 * Maps entry indexes to slots one to one, index i to slot i; equality is by class alone, so all
 * instances are interchangeable.
 */
package app.collect;

/**
 * Entries in consecutive slots: entry i is in slot i. All such stores are equal.
 */
public final class DenseSlots extends SlotStore {
    @Override
    public int slotOf(int index) {
        return index;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DenseSlots;
    }

    @Override
    public int hashCode() {
        return DenseSlots.class.hashCode();
    }
}
