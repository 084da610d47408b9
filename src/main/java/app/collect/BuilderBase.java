/*
 * A fluent base that holds a ChainNode and a Block; each setter returns self() so calls can chain.
 * copyFrom pulls an instruction's spec into extensions, and applyExtensions pushes it onto another
 * instruction through setLine.
 */
package app.collect;

public abstract class BuilderBase {
    public ChainNode extensions;
    public Block fieldSet;

    public final BuilderBase mergeFrom(FlowGraph host, Specs context, Specs option) {
        // fieldSet is a new value of the body, replaced, not merged.
        fieldSet = host.emit(option, context);
        return self();
    }

    public final BuilderBase setFieldSet(Block fieldSet) {
        this.fieldSet = fieldSet;
        return self();
    }

    public final AbstractInstruction applyExtensions(AbstractInstruction instruction) {
        ChainNode chainNode = this.extensions;
        // With no extensions set, the instruction is returned untouched.
        if (chainNode != null) {
            instruction.setLine(chainNode);
        }
        return instruction;
    }

    public final BuilderBase copyFrom(AbstractInstruction instruction) {
        this.extensions = instruction.getSpec();
        return self();
    }

    public final BuilderBase setExtensions(ChainNode extensions) {
        this.extensions = extensions;
        return self();
    }

    public abstract BuilderBase self();
}
