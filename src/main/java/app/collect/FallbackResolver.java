/*
 * Maps an output position back to its position in the sources.
 */
package app.collect;

/** Maps a position of the output to the position it stands for in the sources. */
public interface FallbackResolver {
    ChainNode resolve(ChainNode position);
}
