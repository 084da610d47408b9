/*
 * Drives a ScanState over the types named by each call in the method's body, then returns whatever
 * the state reports as reached.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Key;
import analysis.resolve.Tag;

/**
 * Walks the code of a method for a ScanState: the methods its body calls name their holders,
 * parameter types and return types. attach gives whether the scan has reached its target.
 */
public final class Worker {
    public final ScanState state;
    public final ClassContext context;
    public final Context2 method;

    public Worker(ScanState state, ClassContext context, Context2 method) {
        this.state = state;
        this.context = context;
        this.method = method;
    }

    public Object attach() {
        for (Key call : method.getElement().getCalls()) {
            // For each call the order is the holder tag, then each parameter type, then the return
            // type.
            state.scanType(call.tag);
            for (Tag type : call.getParameterTypes()) {
                state.scanType(type);
            }
            state.scanType(call.getReturnType());
        }
        // Read once, after every call is scanned; for a method with no calls the state is read
        // without any scanning.
        return state.getReached();
    }
}
