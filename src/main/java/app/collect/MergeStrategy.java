package app.collect;

import java.util.Collection;

import analysis.resolve.Bindings;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;

/** Writes an instruction of a method's class-file code as other instructions (TypeMergeHelper). */
public interface MergeStrategy {
    /** True when the instruction is written otherwise. */
    boolean canMerge(Context2 method, CfExpr instruction);

    /** The instructions that stand for it, or null when it stays as it is. */
    Collection collectCandidates(CfExpr instruction, Placement placement, Bindings bindings, Frame frame, Context2 method,
            TypeNameWriter writer, AbstractResolver resolver, Descriptor factory);
}
