/*
 * Decides escape by walking the builder's uses recursively. Any phi use, any use that is not a
 * call, or a call where the builder is not exactly the first operand counts as escaping.
 * Constructor and toString calls are accepted as they stand, while an append's result block is
 * checked the same way in turn.
 */
package app.propagation;

import app.collect.AbstractInstruction;
import app.collect.Block;
import app.collect.FlowGraph;
import app.collect.Invoke;

/**
 * Whether a string builder escapes the chain of calls that constant propagation folds: it does
 * when anything but its own constructor, appends and toString reads it, when it reaches a phi,
 * or when the builder an append returns escapes.
 */
public final class BuilderEscape {
    public final BuilderMethods methods;
    public final Block builder;

    public BuilderEscape(BuilderMethods methods, Block builder) {
        this.methods = methods;
        this.builder = builder;
    }

    public boolean escapes(FlowGraph body) {
        if (!builder.phiUsers.isEmpty()) {
            return true;
        }
        for (AbstractInstruction user : builder.users) {
            Invoke call = user.asInvoke();
            // An indexOf and a lastIndexOf of 0 together mean the builder is the receiver and is
            // not also passed as an argument, so sb.append(sb) escapes.
            if (call == null || call.operands.indexOf(builder) != 0 || call.operands.lastIndexOf(builder) != 0) {
                return true;
            }
            boolean append = methods.matchesKey(call.getCallee());
            if (!append && !methods.matchesCellKey(call.getCallee()) && !methods.matchesOperandKey(call.getCallee())
                    || append && call.getBlock() != null && new BuilderEscape(methods, call.getBlock()).escapes(body)) {
                return true;
            }
        }
        return false;
    }
}
