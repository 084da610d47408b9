/*
 * Represents one line-advance entry of a debug line program with a signed delta. It writes opcode
 * 2 and then the delta to a byte sink, and the delta alone to a constant writer; it orders and
 * hashes by the delta.
 */
package analysis.resolve;

import app.collect.ByteSink;
import app.collect.Config;
import app.collect.ConstWriter;

/** ADVANCE_LINE (2): moves the line by delta, which may be negative. */
public final class Jump extends Element2 {
    public final int delta;

    public Jump(int delta) {
        this.delta = delta;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitJump(this);
    }

    @Override
    public int typeOrder() {
        return 2;
    }

    @Override
    public void writeTo(ByteSink sink, NodeTransformer transformer) {
        sink.writeOp(2);
        sink.writeInt(delta);
    }

    @Override
    public void writeTo(ConstWriter writer) {
        writer.writeInt(delta);
    }

    @Override
    public int compareWith(Element2 other, Config config) {
        // The cast assumes other is a Jump; anything else throws ClassCastException.
        return config.compare(delta, ((Jump) other).delta);
    }

    @Override
    public int hashCode() {
        // Example: delta 3 hashes to 23, and delta -1 to -5.
        return delta * 7 + 2;
    }

    @Override
    public String toString() {
        return "ADVANCE_LINE " + delta;
    }
}
