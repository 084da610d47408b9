package analysis.resolve;

/**
 * The order of the labels under which TypedValueNode and CompositeNode2 are compared; neither has
 * a label to read from it.
 */
public interface Ordering {
}
