/*
 * An immutable record of what a three-node rotation produces: four indexed slots and two Slots
 * values, slots and alt, matching what a RotationNode exposes.
 */
package app.collect;

/** The slots that a rotation of three nodes gives them (NodeRotator), in the order it gives them. */
public final class Rotation {
    public final IndexedSlot first, second, third, alternative;
    public final RotationNode.Slots slots, alt;

    public Rotation(IndexedSlot first, IndexedSlot second, IndexedSlot third, IndexedSlot alternative,
            RotationNode.Slots slots, RotationNode.Slots alt) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.alternative = alternative;
        this.slots = slots;
        this.alt = alt;
    }
}
