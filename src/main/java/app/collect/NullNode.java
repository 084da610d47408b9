/*
 * Shared empty node; empty() returns the EMPTY instance.
 */
package app.collect;

/** The node that a lookup gives when it finds nothing. */
public final class NullNode extends Node {
    public static final NullNode EMPTY = new NullNode();

    public static NullNode empty() {
        return EMPTY;
    }
}
