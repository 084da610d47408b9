package analysis.resolve;

import app.collect.AnnotationInfo;
import app.collect.FlowGraph;
import app.collect.Spans;
import app.parser.Registry;

/**
 * The code of a method in one of its forms: it is measured for inlining, printed, built into the
 * register IR and written out. AbstractFrame is the form that only makes class-file code on
 * demand (createState).
 */
public abstract class MethodCode {
    /** How deep the code nests, as inlining measures it. */
    public abstract int depth();

    /** How large the code is, as inlining measures it. */
    public abstract int weight();

    /** True when the code calls no other method. */
    public abstract boolean isLeaf();

    /** True when the code is final in its form: nothing rewrites it further. */
    public abstract boolean isTerminal();

    /** The code as text, for the method. */
    public abstract String format(Element method, Registry formatter);

    /** The register IR of the code of the method. */
    public abstract FlowGraph build(Context2 method, ClassContext program, Spans.Span origin, AnnotationInfo.Entry options);

    /** True when the value is code equal to this. */
    public abstract boolean accepts(Object value);

    /** Writes the code for its creator. */
    public abstract void write(Marker creator, Output output);

    /** Tells the emitter of the items the code of the method names. */
    public abstract void emit(Context2 method, Output output);

    /** Takes what a method's code writes and the items it names; AbstractFrame gives it nothing. */
    public interface Output {
    }
}
