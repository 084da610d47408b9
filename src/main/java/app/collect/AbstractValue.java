package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;

/** An abstract value that is one value, which an instruction can load. */
public abstract class AbstractValue extends Candidate {
    /** An instruction that loads the value into a new value of the kind. */
    public abstract AbstractInstruction generateCode(ClassContext context, Context2 method, FlowGraph body, Specs kind);

    /** True when code of the method may load the value. */
    public abstract boolean isApplicable(ClassContext context, Context2 method);
}
