/*
 * Models a debug entry with no operands: it dispatches to visitFinally, sorts at type order 8 and
 * writes only its code 8 to either kind of sink.
 */
package analysis.resolve;

import app.collect.ByteSink;
import app.collect.Config;
import app.collect.ConstWriter;

/** SET_EPILOGUE_BEGIN (8): the next entry is where the method's epilogue starts. */
public final class Finally extends Element2 {
    @Override
    public void accept(Visitor visitor) {
        visitor.visitFinally(this);
    }

    @Override
    public int typeOrder() {
        return 8;
    }

    @Override
    public void writeTo(ByteSink sink, NodeTransformer transformer) {
        sink.writeOp(8);
    }

    @Override
    public void writeTo(ConstWriter writer) {
        writer.writeInt(8);
    }

    @Override
    public int compareWith(Element2 other, Config config) {
        // There are no operands to compare, so every call gives 0 and two such entries tie.
        return 0;
    }

    @Override
    public String toString() {
        return "SET_EPILOGUE_BEGIN";
    }
}
