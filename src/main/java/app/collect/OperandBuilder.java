/*
 * Collects a method key, arguments and a source position through chained setters, and build then
 * turns them into an Invoke. All three setters should run before build, because a field that was
 * never set stays null.
 */
package app.collect;

import java.util.List;

import analysis.resolve.Key;

/** Builds a direct call of a method on given arguments, at an instruction's position (MethodInliner2). */
public final class OperandBuilder {
    private Key method;
    private List<Block> arguments;
    private ChainNode position;

    public OperandBuilder key(Key method) {
        this.method = method;
        return this;
    }

    public OperandBuilder buffer(List arguments) {
        this.arguments = arguments;
        return this;
    }

    public OperandBuilder after(AbstractInstruction instruction) {
        // Only the instruction's position is kept, not the instruction.
        this.position = instruction.position;
        return this;
    }

    public Invoke build() {
        // The fourth argument is the output block, left null here, so the built call defines no
        // value.
        Invoke call = new Invoke(0x70, method, -1, null, arguments);
        call.setLine(position);
        return call;
    }
}
