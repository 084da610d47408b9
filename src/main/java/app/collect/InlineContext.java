/*
 * Bundles the class context, caller, flow graph and listener for one inlining site, and compiles a
 * callee's code to IR on request.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Layout;

/** Where a call is inlined: the program, the method and body it is inlined into, and who is told. */
public final class InlineContext {
    public final ClassContext context;
    public final Context2 caller;
    public final FlowGraph body;
    public final Listener listener;

    public InlineContext(ClassContext context, Context2 caller, FlowGraph body, Listener listener) {
        this.context = context;
        this.caller = caller;
        this.body = body;
        this.listener = listener;
    }

    /** A new IR of the method's code, or null when the program holds none. */
    public FlowGraph bodyOf(ElementInfo holder, Element method) {
        // A null method, or one the context holds no code for, gives null, so callers must handle
        // a null body.
        Layout code = method == null ? null : context.codeOf(method);
        // Compiled under a new Context2 for the holder and method, not under the caller's context.
        return code == null ? null : CodeEmitter2.compile(context, new Context2(holder, method), code);
    }
}
