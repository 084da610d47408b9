/*
 * Subclasses turn one value of type E into its code text.
 */
package mapping;

/**
 * Maps a value to the code that stands for it.
 */
public abstract class CodeMapper<E> {
    public abstract String toCode(E from);
}
