package analysis.resolve;

/** The creator that a method's code is written for (MethodCode.write); AbstractFrame writes nothing. */
public interface Marker {
}
