/*
 * Keeps the two parts of a block's entry frame as given; the constructor stores the map and the
 * list without copying, so later changes to them show here.
 */
package app.collect;

import java.util.List;

/** The frame where a block starts: the frame type in each local slot, and the types on the operand stack, bottom first. */
public final class BlockState {
    public final OpenHashMap valueBySlot;
    public final List stack;

    public BlockState(OpenHashMap valueBySlot, List stack) {
        this.valueBySlot = valueBySlot;
        this.stack = stack;
    }
}
