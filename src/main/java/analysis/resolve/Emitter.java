package analysis.resolve;

/** Takes what a method's code writes and the items it names (MethodCode.write, emit); AbstractFrame gives it nothing. */
public interface Emitter {
}
