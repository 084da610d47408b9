/*
 * Abstract base that declares NodeInfo and leaves info() for each subclass to supply.
 */
package app.collect;

/** A node of a value, which gives what is known of it (its info). */
public abstract class NodeBase implements NodeInfo {
    public abstract NodeInfo info();
}
