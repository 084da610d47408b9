/*
 * A method handle constant kept in this package's own immutable form and turned into ASM's Handle
 * when needed.
 */
package app.collect;

/**
 * A method handle constant (ASM's Handle): its kind (H_GETFIELD 1 .. H_INVOKEINTERFACE 9),
 * owner, name, descriptor and whether the owner is an interface.
 */
public final class MethodProto {
    public final int tag;
    public final String owner;
    public final String name;
    public final String descriptor;
    public final boolean isInterface;

    public MethodProto(int tag, String owner, String name, String descriptor, boolean isInterface) {
        this.tag = tag;
        this.owner = owner;
        this.name = name;
        this.descriptor = descriptor;
        this.isInterface = isInterface;
    }

    public org.objectweb.asm.Handle toHandle() {
        // Every call makes a new Handle, so two calls give distinct objects with the same fields.
        return new org.objectweb.asm.Handle(tag, owner, name, descriptor, isInterface);
    }
}
