/*
 * Holds what a synthesized forwarding method needs, and builds its code by handing a static call
 * to the target to CallEmitter.
 */
package app.collect;

import java.util.LinkedHashMap;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Key;
import analysis.resolve.Tag;

/**
 * The code of a synthesized method of a class (CodeLowerer): it passes its parameters to the
 * target, a static method, and returns what that gives.
 */
public final class FinallyBuilder {
    public final Tag holder;
    public final Key method;
    public final Key target;
    public final LinkedHashMap conversions;
    public final ClassContext context;

    public FinallyBuilder(Tag holder, Key method, Key target, LinkedHashMap conversions, ClassContext context) {
        this.holder = holder;
        this.method = method;
        this.target = target;
        this.conversions = conversions;
        this.context = context;
    }

    public Code build() {
        // MethodInsn gets the target and false. The Key array has target.size() slots, all left
        // null, and CallEmitter's buildBody produces the code.
        return new CallEmitter(context, holder, new MethodInsn(184, target, false), null, new Key[target.size()]).buildBody();
    }
}
