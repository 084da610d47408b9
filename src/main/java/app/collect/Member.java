package app.collect;

/**
 * A field or method of a class.
 */
public interface Member {
    boolean isStatic();
}
