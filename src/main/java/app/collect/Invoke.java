/*
 * Models a call instruction whose behaviour is classified by its dex opcode kind. Static and
 * direct calls count as special and direct, and virtual calls dispatch on the receiver. Every call
 * is treated as able to throw and to change any state.
 */
package app.collect;

import java.util.List;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Key;
import analysis.resolve.Tag;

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
        // The same opcode number serves every invoke; kind is what tells the calls apart.
        return 33;
    }

    public final Key getCallee() {
        return method;
    }

    @Override
    public final Invoke asInvoke() {
        return this;
    }

    /** True for invoke-static and invoke-static/range. */
    public final boolean isStatic() {
        return kind == 0x71 || kind == 0x77;
    }

    @Override
    public final boolean index() {
        // True for every kind except the two static ones.
        return !isStatic();
    }

    /** invoke-static and invoke-direct, with their range forms. */
    @Override
    public final boolean isSpecial() {
        return isStatic() || kind == 0x70 || kind == 0x76;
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

    /** A static call initializes the holder; another call, on an instance of it, finds it initialized. */
    @Override
    public boolean mayThrowAt(Tag type, Context2 context, ClassContext program, ThrowScope scope, ThrowBehavior behavior) {
        // Without a resolved method there is no holder to check, so a call with a null method
        // reports false here.
        return method != null && initializes(method.getHolder(), isStatic(), type, program, scope, behavior);
    }

    /** A call may change any state. */
    @Override
    public boolean isFatal(ClassContext program, Context2 method) {
        return true;
    }

    @Override
    public boolean sameAs(AbstractInstruction other) {
        // The callee is compared by reference and the operands not at all, so two calls to one
        // method with other arguments count as the same.
        return other instanceof Invoke && ((Invoke) other).kind == kind && ((Invoke) other).index == index
                && ((Invoke) other).method == method;
    }

    @Override
    public String toString() {
        // Kind 0x6e prints as invoke6e, and a call with no method shows its index after method@.
        return (outValue != null ? outValue + " <- " : "") + "invoke" + String.format("%02x", kind) + " "
                + (method != null ? method.toString() : "method@" + index) + operands;
    }

    /** The call's site: the class of the method called, the method and the arguments (MethodInliner2). */
    @Override
    public InvokeSite site() {
        // With no method, the holder is null as well.
        return new InvokeSite(method != null ? method.getHolder() : null, method, getList());
    }

    @Override
    public boolean isDirect() {
        return isSpecial();
    }
}
