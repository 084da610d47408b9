/*
 * Declares a single accessor that returns the ChainNode holding the position.
 */
package app.collect;

/** Something that carries a source position. */
public interface NodeSource {
    ChainNode node();
}
