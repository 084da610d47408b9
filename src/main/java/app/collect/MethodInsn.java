/*
 * A method-call instruction node that holds its opcode, the target method key and the interface
 * flag. The query methods answer by comparing the opcode with fixed values. emitInsn writes the
 * call to a visitor, after mapping the target's key, owner and descriptor through the lens and its
 * names through the naming config.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Key;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;
import app.parser.Config;

/**
 * A call: invokevirtual (182), invokespecial, invokestatic (184) or invokeinterface (185) of a
 * method, the holder being an interface or not.
 */
public final class MethodInsn extends CfExpr {
    public final int opcode;
    public final Key method;
    public final boolean isInterface;

    public MethodInsn(int opcode, Key method, boolean isInterface) {
        this.opcode = opcode;
        this.method = method;
        this.isInterface = isInterface;
    }

    @Override
    public final int getOpcode() {
        return opcode;
    }

    @Override
    public final MethodInsn resolveTarget() {
        return this;
    }

    /**
     * Each of these three checks matches a single opcode: 182, 183 and 185 in that order.
     */
    @Override
    public final boolean isPrimitive() {
        return opcode == 182;
    }

    @Override
    public final boolean isArray() {
        return opcode == 183;
    }

    @Override
    public final boolean isNullable() {
        return opcode == 185;
    }

    public final Key getKey() {
        return method;
    }

    public final int getValue() {
        return opcode;
    }

    /** The method called. */
    public final Key getReceiver() {
        return method;
    }

    public final boolean isInterface() {
        return isInterface;
    }

    /** The method as the lens gives it, named as the naming gives it. */
    @Override
    public final void emitInsn(ClassContext context, Context2 caller, Descriptor factory, NodeTransformer lens,
            CodeTransformer init, Config naming, Dependency rewriter, DelegatingVisitor visitor) {
        // transformDirect maps the called method itself; the parameter, return and holder tags
        // below are each mapped again by updateKey before they are named.
        Key target = lens.transformDirect(method);
        StringBuilder descriptor = new StringBuilder("(");
        for (int i = 0; i < target.size(); i++) {
            descriptor.append(naming.describeTag(lens.updateKey(target.getParam(i))));
        }
        Tag returnType = target.getReturnType();
        // A void return is written as V directly rather than asked of naming.
        descriptor.append(')').append(returnType.isVoid() ? "V" : naming.describeTag(lens.updateKey(returnType)));
        // The owner comes from tagName on the updated holder, while the name comes from
        // lookupKeyName on the mapped target itself, not on an updateKey result.
        visitor.visitMethodInsn(opcode, naming.tagName(lens.updateKey(target.getHolder())),
                naming.lookupKeyName(target).toString(), descriptor.toString(), isInterface);
    }

    @Override
    public final boolean isCall() {
        return true;
    }

    @Override
    public final MethodInsn getOperation() {
        return this;
    }

    public final Key getMemberRef() {
        return method;
    }

    /** True for a special call of a method of another class than the caller's: a super call (ValueResolver). */
    public final boolean appliesTo(Tag caller) {
        // Holders are compared by reference, so they must be the same instance to count as equal.
        // Example: opcode 183 calling a method held by A from caller B gives true; the same call
        // from A itself gives false, and any opcode other than 183 also gives false.
        return opcode == 183 && method.getHolder() != caller;
    }
}
