/*
 * Implements a Merger for a dataflow pass over instructions. merge advances a State by one for
 * each call whose receiver is the tracked builder and whose holder is a builder class. resolve
 * joins two incoming states and keeps them only when they are equal. A join of unequal counts
 * gives CONFLICT, and any further builder call after CONFLICT gives FAILED, which is reported as
 * hidden.
 */
package app.propagation;

import java.util.Objects;

import app.collect.AbstractInstruction;
import app.collect.Block;
import app.collect.Element;
import app.collect.Flagged;
import app.collect.Invoke;
import app.collect.MergeContext;
import app.collect.Merger;

/**
 * The dataflow step that checks a string builder's chain: it counts the calls on the builder
 * along each path, and fails when a call comes where paths with different counts joined (a
 * branch or a loop), so that the chain is the same whichever way the code runs.
 */
public final class Condition implements Merger {
    public final Block builder;
    public final BuilderMethods methods;

    /** The int argument is ignored. */
    public Condition(Block builder, BuilderMethods methods, int unused) {
        this.builder = builder;
        this.methods = methods;
    }

    @Override
    public MergeContext resolve(Object left, Object right, MergeContext context) {
        // Equality is by call count, so two paths that each made two calls join cleanly, while
        // paths with one call and two calls give CONFLICT.
        return Objects.equals(left, right) ? context : State.CONFLICT;
    }

    @Override
    public Flagged merge(Object entry, MergeContext context) {
        // A null context means no state has reached this instruction yet, so counting starts from
        // zero.
        State state = context == null ? State.START : (State) context;
        AbstractInstruction instruction = (AbstractInstruction) entry;
        Invoke call = instruction.asInvoke();
        if (call == null || call.operands.isEmpty() || call.getReceiver() != builder || !methods.acceptsTag(call.getCallee().getHolder())) {
            return state;
        }
        // Example: after CONFLICT, an append on the builder gives FAILED. From a state with calls
        // 3, it gives a new State with 4. Instructions that are not builder calls pass any state
        // through unchanged, FAILED included.
        return state == State.CONFLICT || state == State.FAILED ? State.FAILED : new State(state.calls + 1);
    }

    /** The calls on the builder so far; CONFLICT where paths with different counts joined. */
    static final class State implements MergeContext, Flagged, Element {
        static final State START = new State(0);
        /**
         * The negative counts keep CONFLICT and FAILED unequal, under equals, to every real count
         * and to each other.
         */
        static final State CONFLICT = new State(-1);
        static final State FAILED = new State(-2);

        final int calls;

        State(int calls) {
            this.calls = calls;
        }

        @Override
        public boolean isHidden() {
            return this == FAILED;
        }

        @Override
        public Element element() {
            return this;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof State && ((State) other).calls == calls;
        }

        @Override
        public int hashCode() {
            return calls;
        }
    }
}
