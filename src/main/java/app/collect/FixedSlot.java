/*
 * Stands for a phi's local as a value with the phi's own number and type, so stores into it
 * resolve to the phi's slot.
 */
package app.collect;

/** The local of a phi, as the store of a phi move on an edge into the phi's block writes it. */
public class FixedSlot extends Block {
    public final Cluster phi;

    public FixedSlot(Cluster phi) {
        super(phi.number, phi.type);
        this.phi = phi;
    }

    /** The phi's slot in the allocation. */
    public final int indexIn(RegisterAllocator allocator) {
        // Asked of the allocator on each call and never cached here.
        return allocator.slotOf(phi);
    }

    @Override
    public String toString() {
        return phi.toString();
    }
}
