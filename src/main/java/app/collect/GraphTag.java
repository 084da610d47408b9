/*
 * Each instance holds its own new Object, distinct from every other tag's value.
 */
package app.collect;

/** The mark of one run on the class graph's edges (ClassContext.getTag; NodeKey.edges hold its value). */
public final class GraphTag {
    public final Object value = new Object();
}
