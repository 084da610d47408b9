/*
 * Declares what an inlining oracle answers for each call: the type the call gives, whether a
 * candidate is allowed or reusable under a Quota, and whether a call can be bound in place. It
 * also defines Candidate, the handle for one call to inline, and Binding, what a call is bound to.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Frame;

/**
 * What an inlining oracle (a PageSource) answers besides opening and fetching: the type a call
 * gives, which candidates it allows and reuses, and whether a call is bound in place.
 */
public interface InliningContext {
    /** The kind of value the call gives. */
    Specs resolveType(Cell2 call, Specs fallback);

    void visitRoot(Pair pair);

    boolean allows(Candidate candidate, Quota quota);

    ClassContext getOwner();

    boolean canReuse(Candidate candidate, int id, Quota quota);

    boolean tryBind(FlowGraph graph, Cell2 call, Pair pair, BasicBlock block, Quota quota);

    /** A candidate is inlined only when its method has code and is not the method inlined into. */
    default boolean verify(ClassContext owner, Candidate candidate, Cell2 call, Context2 target, Context2 context) {
        // Refuses a candidate whose element has no method, and one whose element is the same
        // object as the target context's, so a method is never inlined into itself.
        return candidate.context.getElement().method() != null && candidate.context.getElement() != context.getElement();
    }

    /** What a call is bound to: the context it is inlined as, and the class of the value it gives. */
    final class Binding {
        public final Context2 context;
        public final Frame head;

        public Binding(Context2 context, Frame head) {
            this.context = context;
            this.head = head;
        }
    }

    /** A call to inline: the context of the method inlined, the call and how. */
    final class Candidate implements Handle {
        /**
         * One Context3, made from the Candidate class's type key, is shared by every Candidate.
         */
        public static final Context3 TYPE = new Context3(TypeKeys.forClass(Candidate.class));

        public final Context2 context;
        public final Cell2 call;
        public final Mode mode;

        public Candidate(Context2 context, Cell2 call, Mode mode) {
            this.context = context;
            this.call = call;
            this.mode = mode;
        }

        @Override
        public Context3 getType() {
            return TYPE;
        }
    }

    /** A pair of positions that inlining visits; no file reads one. */
    interface Pair {
    }
}
