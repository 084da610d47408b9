package app.collect;

/**
 * State that a verification of IntPair carries along; an iinc passes it on.
 */
public interface Emitter2 {
}
