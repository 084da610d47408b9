/*
 * Lets a statement's slot report whether its instruction is enabled, what owns it and its call
 * view; the owner yields a Key only given a class and a method context.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Key;

/** The instruction a statement's slot holds (SwapChecker). */
public interface SlotInstruction {
    boolean isEnabled();

    Owner getOwner();

    CallInstruction asCall();

    /** What the instruction belongs to, which a lookup in a method resolves. */
    interface Owner {
        Key lookup(ClassContext context, Context2 method);
    }
}
