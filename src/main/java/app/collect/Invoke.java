package app.collect;

import java.util.List;

import analysis.resolve.Key;

/**
 * A call: the dex invoke opcode (its kind: virtual, super, direct, static, interface, polymorphic
 * or custom), the method (null without a pool) or its index, and the arguments, the receiver
 * first. A move-result after it gives it its out value.
 */
public class Invoke extends Cell2 {
    public final int kind;
    public final Key method;
    public final int index;

    public Invoke(int kind, Key method, int index, Block out, List<? extends Block> arguments) {
        super(out, arguments);
        this.kind = kind;
        this.method = method;
        this.index = index;
    }

    @Override
    public int opcode() {
        return 33;
    }

    public final Key getCallee() {
        return method;
    }

    @Override
    public final Invoke asInvoke() {
        return this;
    }

    /** True for invoke-virtual and invoke-virtual/range, which dispatch on the receiver's class. */
    public final boolean isVirtual() {
        return kind == 0x6e || kind == 0x74;
    }

    @Override
    public boolean isCall() {
        return true;
    }

    @Override
    public boolean canThrow() {
        return true;
    }

    @Override
    public boolean sameAs(AbstractInstruction other) {
        return other instanceof Invoke && ((Invoke) other).kind == kind && ((Invoke) other).index == index
                && ((Invoke) other).method == method;
    }

    @Override
    public String toString() {
        return (outValue != null ? outValue + " <- " : "") + "invoke" + String.format("%02x", kind) + " "
                + (method != null ? method.toString() : "method@" + index) + operands;
    }
}
