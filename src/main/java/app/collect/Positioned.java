package app.collect;

/**
 * A class extension visitor.
 */
public interface Positioned extends TypeRef {
}
