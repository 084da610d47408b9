/*
 * Runs ASM's data-flow analyzer over a method body with the given interpreter, and turns the
 * analyzer's failures into this program's exception types.
 */
package app.collect;

import org.objectweb.asm.tree.analysis.Analyzer;
import org.objectweb.asm.tree.analysis.AnalyzerException;
import org.objectweb.asm.tree.analysis.BasicValue;

/** The data-flow check of a method body: the frame before each instruction, computed by ASM's analyzer. */
public class FrameAnalyzer extends Analyzer<BasicValue> {
    public FrameAnalyzer(SimpleInterpreter interpreter) {
        super(interpreter);
    }

    /**
     * Computes the frames of the body, or says at which instruction the check fails; a frame that
     * the maximum locals or stack are too small for fails with ASM's IndexOutOfBoundsException.
     */
    public void run(MethodBody body) throws FlowAnalysisException {
        try {
            analyze(null, body.node);
        } catch (AnalyzerException e) {
            // An index failure is rethrown unwrapped, so callers can tell a frame that is too
            // small from a failed type check.
            if (e.getCause() instanceof IndexOutOfBoundsException) {
                throw (IndexOutOfBoundsException) e.getCause();
            }
            // Every other analyzer failure keeps its message and cause inside a
            // FlowAnalysisException.
            throw new FlowAnalysisException(e.getMessage(), e);
        }
    }
}
