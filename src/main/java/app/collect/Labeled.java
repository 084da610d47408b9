package app.collect;

/**
 * A function extension visitor.
 */
public interface Labeled extends TreeVisitor {
}
