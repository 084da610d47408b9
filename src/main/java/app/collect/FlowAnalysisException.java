/*
 * A checked exception carrying a message and the underlying cause of a failed flow check.
 */
package app.collect;

/** A method body that fails the data-flow check (FrameAnalyzer), with the instruction where it fails. */
public class FlowAnalysisException extends Exception {
    public FlowAnalysisException(String message, Throwable cause) {
        super(message, cause);
    }
}
