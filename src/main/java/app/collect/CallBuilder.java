/*
 * A step builder: tag sets the class, withBody emits a fresh object-typed value into the body, and
 * after takes the instruction's position. build then combines all three into an Access, so all
 * three steps must come before it.
 */
package app.collect;

import analysis.resolve.Tag;

/** Builds a new instance of a class, into a new value of a body, at an instruction's position (MethodInliner2). */
public final class CallBuilder {
    private Tag type;
    private Block out;
    private ChainNode position;

    public CallBuilder tag(Tag type) {
        this.type = type;
        return this;
    }

    public CallBuilder withBody(FlowGraph body, ArgumentCache value, Object unused) {
        this.out = body.emit(Specs.OBJECT, Specs.OBJECT);
        return this;
    }

    public CallBuilder after(AbstractInstruction instruction) {
        this.position = instruction.position;
        return this;
    }

    public Access build() {
        Access access = new Access(type, -1, out);
        access.setLine(position);
        return access;
    }
}
