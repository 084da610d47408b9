/*
 * A debug event with no operands that marks where the prologue ends. It writes only its opcode, 7,
 * in both output forms.
 */
package analysis.resolve;

import app.collect.ByteSink;
import app.collect.Config;
import app.collect.ConstWriter;

/** SET_PROLOGUE_END (7): the next entry is where the method's body starts. */
public final class NewNode extends Element2 {
    @Override
    public void accept(Visitor visitor) {
        visitor.visitNew(this);
    }

    @Override
    public int typeOrder() {
        return 7;
    }

    @Override
    public void writeTo(ByteSink sink, NodeTransformer transformer) {
        sink.writeOp(7);
    }

    @Override
    public void writeTo(ConstWriter writer) {
        writer.writeInt(7);
    }

    @Override
    public int compareWith(Element2 other, Config config) {
        // The event carries no data, so any two instances compare equal.
        return 0;
    }

    @Override
    public String toString() {
        return "SET_PROLOGUE_END";
    }
}
