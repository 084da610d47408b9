/*
 * Treats a fixed array of instructions as one block whose every length is the sum of their deltas,
 * fixed at construction. Emitting appends the items to a list and gives each an offset in
 * sequence.
 */
package app.collect;

import bytecode.decode.Instruction;

import java.util.ArrayList;
import java.util.Arrays;

public final class ItemBlock extends ViolationFactory {
    public final Instruction[] items;
    public final int size;

    public ItemBlock(AbstractInstruction plan, Instruction[] items) {
        super(plan);
        this.items = items;
        int sum = 0;
        // Example: deltas 1, 3 and 2 give size 6, and an empty array gives 0.
        for (Instruction it : items) sum += it.delta();
        this.size = sum;
    }

    @Override
    public final int getLength() {
        return size;
    }

    @Override
    public final int maxLength() {
        return size;
    }

    @Override
    public final int dataLength() {
        return size;
    }

    @Override
    public final int lengthFor(ComplexOp emitter) {
        return size;
    }

    @Override
    public final void emitTo(ComplexOp emitter, ArrayList target) {
        // Items are laid out one after another from this block's offset
        int base = offset();
        for (Instruction it : items) {
            target.add(it);
            // Example: at block offset 10 with deltas 1 and 3, the items get offsets 10 and 11.
            it.offset = base;
            base += it.delta();
        }
    }

    @Override
    public final boolean matches(ViolationFactory other, ComplexOp emitter) {
        // Arrays.equals compares element by element, and the emitter is not used.
        return other instanceof ItemBlock && Arrays.equals(items, ((ItemBlock) other).items);
    }
}
