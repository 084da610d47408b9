/*
 * Three views of a rotated element: its layout position, which can take a new owner, and two Slots
 * that can be re-indexed and assigned.
 */
package app.collect;

/** An element that NodeRotator rotates: its place in the layout, its slot and its alternative slot. */
public interface RotationNode {
    Layout layout();

    Slots slots();

    Slots alt();

    interface Layout {
        int getIndex();

        void setOwner(RotationNode owner);
    }

    interface Slots {
        /** The slot at another index. */
        IndexedSlot withIndex(int index);

        void setSlot(IndexedSlot slot);
    }
}
