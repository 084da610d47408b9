/*
 * Builds an Invoke with opcode 0x71 that also carries a ColumnRef, only through create. The
 * constructor sets out.instruction to the new node, so the output block points back at the call
 * that defines it.
 */
package app.collect;

import java.util.List;

import analysis.resolve.ColumnRef;
import analysis.resolve.Key;

/** One static call that stands for several calls of the same method with the same arguments (BatchPlanner). */
public final class OperationNode extends Invoke {
    public final ColumnRef name;

    private OperationNode(ColumnRef name, Key method, Block out, List<? extends Block> arguments) {
        super(0x71, method, -1, out, arguments);
        this.name = name;
        // out must not be null, since it is written to here.
        out.instruction = this;
    }

    public static OperationNode create(ColumnRef name, Key method, Object site, Block out, List<? extends Block> arguments, boolean range) {
        return new OperationNode(name, method, out, arguments);
    }

    public void setLayout(ChainNode position) {
        // Replaces the position after construction.
        this.position = position;
    }
}
