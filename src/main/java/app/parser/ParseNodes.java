/*
 * Holds only the Node callback. The private constructor keeps the class itself from being
 * instantiated.
 */
package app.parser;

import java.util.function.Consumer;

import app.collect.Positions;

/** The nodes of parsed code. */
public final class ParseNodes {
    private ParseNodes() {
    }

    /** A node that positions are mapped onto; what it can't take it hands to onInvalid. */
    public interface Node {
        void apply(Consumer<Object> onInvalid, Positions positions);
    }
}
