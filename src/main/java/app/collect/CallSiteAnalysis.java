/*
 * Resolves a call site once, in the constructor: the instruction as an Invoke, the class holding
 * the called method, and the method itself, each null when the step before it failed. evaluate
 * asks the class-level eligibility function, status checks the method, and validate checks its
 * size against the options. transferData then performs the inlining and reports it to the recorder
 * and the listener.
 */
package app.collect;

import java.util.ListIterator;
import java.util.Set;
import java.util.function.Function;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Layout;

/**
 * A call site that Inliner considers: the call, the method it names and the class of that
 * method, whether they may be inlined there, and the inlining itself (transferData).
 */
public final class CallSiteAnalysis {
    public final ClassContext context;
    public final Flags flags;
    public final Function<ElementInfo, eligiblity> eligibility;
    public final Listener listener;
    public final Context2 caller;
    public final Invoke call;
    private final ElementInfo holder;
    private final Element callee;

    public CallSiteAnalysis(ClassContext context, Flags flags, Function<ElementInfo, eligiblity> eligibility,
            Listener listener, Context2 caller, AbstractInstruction site) {
        this.context = context;
        this.flags = flags;
        this.eligibility = eligibility;
        this.listener = listener;
        this.caller = caller;
        this.call = site.asInvoke();
        // The lookup is skipped when the instruction is not an invoke or names no method; holder
        // and callee are then null as well.
        Frame frame = call == null || call.method == null ? null : context.lookup(call.method.getHolder());
        this.holder = frame == null ? null : ElementInfo.of(frame);
        this.callee = holder == null ? null : holder.find(call.method);
    }

    /** Whether the class of the called method lets its methods be inlined (the eligibility function). */
    public eligiblity evaluate() {
        // A callee that could not be found is never eligible, whatever the function would say of
        // its class.
        return callee == null ? eligiblity.NOT_ELIGIBLE : eligibility.apply(holder);
    }

    /**
     * Whether the method itself may be inlined here: a call without dispatch of a method with
     * code, which is not the caller.
     */
    public eligiblity status() {
        // Expects a found callee, since call and callee are read without null checks. It rejects a
        // dispatched call, an abstract, native or synchronized method, a call of the caller
        // itself, and a method with no code.
        if (!call.isSpecial() || callee.isAbstract() || callee.getAccessFlags().isNative()
                || callee.getAccessFlags().isSynchronized() || callee == caller.element || context.codeOf(callee) == null) {
            return eligiblity.NOT_ELIGIBLE;
        }
        return eligiblity.ELIGIBLE;
    }

    /** null when the method is small enough for the options, else why it is not inlined yet. */
    public String validate(InlineOptions options) {
        Layout code = context.codeOf(callee);
        // For example, with maxInstructions 30 a callee of 31 instructions gives "<key> holds 31
        // instructions", while one of 30 gives null.
        return code.instructions.length <= options.maxInstructions ? null
                : callee.getKey() + " holds " + code.instructions.length + " instructions";
    }

    public Invoke getCallSite() {
        return call;
    }

    public ElementInfo getFrame() {
        return holder;
    }

    public Key getSignature() {
        return callee.getKey();
    }

    public AccessFlags getFlags() {
        return callee.getAccessFlags();
    }

    /**
     * Replaces the call by a new IR of the method's code (Emitter.splitBetween): its arguments
     * become the call's operands, its returns jump to the rest of the call's block. Blocks that
     * no longer run join removed. True when the method's code could not be had; a body that
     * the inlining leaves inconsistent is a ProcessingException.
     */
    public boolean transferData(FlowGraph body, Set removed, Recorder recorder, InlineContext inline)
            throws ProcessingException {
        // The inlinee's body is fetched first, so nothing in the caller changes when it is
        // missing.
        FlowGraph inlinee = inline.bodyOf(holder, callee);
        if (inlinee == null) {
            return true;
        }
        BasicBlock block = call.getOwner();
        // The instruction iterator is placed at the call and advanced once before splitBetween
        // works from it; the block iterator starts just after the call's block, where the inlined
        // blocks follow.
        Emitter instructions = block.iteratorFrom(body, block.instructions.indexOf(call));
        instructions.next();
        ListIterator<BasicBlock> blocks = body.blocks.listIterator(body.blocks.indexOf(block) + 1);
        instructions.splitBetween(context, body, inlinee, blocks, removed, holder);
        // The check runs after the body has been changed, so the exception leaves the caller
        // already holding the inlined code.
        if (!body.isConsistent(context)) {
            throw new ProcessingException();
        }
        // Only calls that were actually inlined reach the recorder and the listener; the false
        // return then tells the caller that the inlining happened.
        recorder.record(call);
        listener.accept(call);
        return false;
    }
}
