/*
 * An Element2 that carries one delta. It writes itself as opcode 1 followed by the delta, or the
 * delta alone to a ConstWriter, and it orders, hashes and prints by that delta.
 */
package analysis.resolve;

import app.collect.ByteSink;
import app.collect.Config;
import app.collect.ConstWriter;

/** ADVANCE_PC (1): moves the address forward by delta code units. */
public final class Block extends Element2 {
    public final int delta;

    public Block(int delta) {
        this.delta = delta;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitBlock(this);
    }

    @Override
    public int typeOrder() {
        return 1;
    }

    @Override
    public void writeTo(ByteSink sink, NodeTransformer transformer) {
        sink.writeOp(1);
        sink.writeIndex(delta);
    }

    @Override
    public void writeTo(ConstWriter writer) {
        writer.writeInt(delta);
    }

    @Override
    public int compareWith(Element2 other, Config config) {
        // Casts without a check, so other must be a Block. E.g. deltas 2 and 5 are ordered by
        // config.compare(2, 5).
        return config.compare(delta, ((Block) other).delta);
    }

    @Override
    public int hashCode() {
        // E.g. delta 3 hashes to 22 and delta 0 hashes to 1.
        return delta * 7 + 1;
    }

    @Override
    public String toString() {
        return "ADVANCE_PC " + delta;
    }
}
