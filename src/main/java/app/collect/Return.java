/*
 * An IR return instruction whose operand list is either empty or holds exactly one value block.
 */
package app.collect;

import java.util.Collections;

/** Leaves the method, with the value in operand 0 unless the method returns void. */
public class Return extends JumpInstruction implements Terminal {
    public Return(Block value) {
        // A null value gives an empty operand list, the void form, and toString then prints just
        // "return".
        super(value == null ? Collections.emptyList() : Collections.singletonList(value));
    }

    @Override
    public int opcode() {
        return 55;
    }

    @Override
    public boolean isEntry() {
        return true;
    }

    @Override
    public String toString() {
        return "return" + (operands.isEmpty() ? "" : " " + operands.get(0));
    }

    @Override
    public final Return asReturn() {
        return this;
    }
}
