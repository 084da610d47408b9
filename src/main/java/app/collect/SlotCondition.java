/*
 * Stores the argument index and the owning cache, both fixed at construction, for subclasses such
 * as Slot.
 */
package app.collect;

/** A condition on the value of one argument, by its index (IndexedCache makes them). */
public abstract class SlotCondition extends LeafTranslation {
    public final int index;
    public final IndexedCache owner;

    protected SlotCondition(int index, IndexedCache owner) {
        this.index = index;
        this.owner = owner;
    }
}
