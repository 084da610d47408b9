/*
 * A Block holding the stack values a dup or swap leaves, numbered -1 and typed as its bottom
 * value, so values must not be empty.
 */
package app.collect;

import java.util.List;

/** The out value of a dup or swap: the stack values it leaves, bottom first. */
public class ReservedSlot extends Block {
    public final List<Block> values;

    public ReservedSlot(List<Block> values) {
        super(-1, values.get(0).type);
        this.values = values;
    }

    @Override
    public boolean isRepeated() {
        return false;
    }

    @Override
    public boolean isFixed() {
        return true;
    }
}
