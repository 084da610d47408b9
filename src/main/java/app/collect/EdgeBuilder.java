/*
 * Holds the pieces of a callback edge; build makes a body that calls target through CallEmitter.
 */
package app.collect;

import java.util.function.Supplier;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Element;
import analysis.resolve.Frame;
import analysis.resolve.Key;

/**
 * Builds the code of a callback method (Propagator): a call of the method that it stands for,
 * passing the parameters through; the visitor that sees the edge and the class's callback are
 * kept with it.
 */
public final class EdgeBuilder {
    public final ClassContext context;
    public final Key target;
    public final CallbackResolver resolver;
    public final boolean flagged;
    public final AbstractVisitor visitor;
    public final Supplier<Callback> callback;

    public EdgeBuilder(ClassContext context, Key target, CallbackResolver resolver, boolean flagged,
            AbstractVisitor visitor, Supplier<Callback> callback) {
        this.context = context;
        this.target = target;
        this.resolver = resolver;
        this.flagged = flagged;
        this.visitor = visitor;
        this.callback = callback;
    }

    public Code build() {
        Frame holder = context.lookup(target.getHolder());
        Element method = holder == null ? null : holder.find(target);
        boolean isInterface = holder != null && holder.isInterface();
        // These are JVM invoke opcodes: 184 (invokestatic) when the method is found and static,
        // otherwise 185 (invokeinterface) for an interface holder, otherwise 182 (invokevirtual).
        // A holder that cannot be looked up gets 182.
        int opcode = method != null && method.isStatic() ? 184 : isInterface ? 185 : 182;
        // The key array has one slot per entry of target.size(), and every slot starts as null.
        return new CallEmitter(context, target.getHolder(), new MethodInsn(opcode, target, isInterface), null,
                new Key[target.size()]).buildBody();
    }
}
