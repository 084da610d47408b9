package app.collect;

/** A position that marks a piece of code synthesized for another, such as an outline's call. */
public interface SpecialNode {
}
