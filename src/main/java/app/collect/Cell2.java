/*
 * An abstract call instruction over the operand list that AbstractInstruction holds. Operand 0 is
 * the receiver when index() says there is one. The accessors for inlining, batching and handle
 * analysis read the callee, the operands, the owning block and the out value directly.
 */
package app.collect;

import java.util.List;

import analysis.resolve.Key;

/**
 * A call in the register IR, as the passes see it (the IR's Invoke is one): the method called, its
 * arguments with the receiver of an instance call first, and the value it gives, if any.
 */
public abstract class Cell2 extends AbstractInstruction {
    protected Cell2(Block out, List<? extends Block> arguments) {
        super(out, arguments);
    }

    /** The method called. */
    public abstract Key getCallee();

    /** The call itself, as maps of calls (BindingContext's bindings) are keyed by it. */
    public final Cell2 id() {
        return this;
    }

    /** The receiver of an instance call: the first argument. */
    public final Block getReceiver() {
        // Expects at least one operand; for a call without a receiver, this gives its first
        // argument instead.
        return operands.get(0);
    }

    /** What is known of the value the call gives (nothing, until a pass sets it). */
    public Candidate candidate = Candidates.none();

    public final Candidate getCandidate() {
        return candidate;
    }

    /** True when the arguments begin with a receiver, so the others start one position later. */
    public abstract boolean index();

    public final boolean getIndex() {
        return index();
    }

    /** The arguments, the receiver first. */
    public final List<Block> getList() {
        // Returns the operand list itself, so changes made through it change the call.
        return operands;
    }


    @Override
    public final Path path() {
        // Builds a new Path around this call each time.
        return new Path(this);
    }


    // The call as BatchPlanner reads it.
    /** The class the call is made from, which decides whether it may be shared. */
    public final BasicBlock scope() {
        return owner;
    }

    public final analysis.resolve.Description describe(analysis.resolve.ClassContext context, analysis.resolve.Context2 method) {
        return context.resolve(getCallee());
    }

    public final Specs mode() {
        // Null when the call gives no value; otherwise the type of its out value.
        return outValue == null ? null : outValue.type;
    }

    public final analysis.resolve.ColumnRef name() {
        return getCallee().name;
    }

    /** The instructions that go with the call when it is emitted again (MethodInliner2). */
    public final List<AbstractInstruction> items = new java.util.ArrayList<>();

    public final List<AbstractInstruction> items() {
        // The same list as the public field, not a copy; callers add to it directly.
        return items;
    }

    // What the analysis of handles asks of a call (HandleFlowAnalyzer).

    /** What the call resolves to in the program, or null. */
    public final analysis.resolve.Markers markers(analysis.resolve.ClassContext context, analysis.resolve.Context2 method) {
        analysis.resolve.Resolution found = context.getMapper().resolve(getCallee());
        // Resolution goes through the context's mapper: an unresolved call gives null, and a
        // resolved one gives its callee key, frame and target together.
        return found.isResolved() ? new analysis.resolve.Markers(getCallee(), found.getFrame(), found.getTarget()) : null;
    }

    /** The first argument after the receiver. */
    public final Block argument() {
        // With a receiver this is operand 1, otherwise operand 0: for x.put(k, v) it gives k, and
        // for a static put(k, v) it also gives k.
        return operands.get(index() ? 1 : 0);
    }

    /** A call that is not dispatched on its receiver's class. */
    public boolean isDirect() {
        // False unless a subclass overrides it.
        return false;
    }
}
