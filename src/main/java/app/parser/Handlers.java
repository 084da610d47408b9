/*
 * Holds only the Handler callback, which ParserContext.processNode calls once per node and folds
 * into its taken flag. The class cannot be instantiated.
 */
package app.parser;

import app.parser.ParseNodes.Node;

/** The handlers of parsed nodes. */
public final class Handlers {
    private Handlers() {
    }

    /** Handles a node with the parser's resolver and listener; tells whether it took the node. */
    public interface Handler {
        boolean handle(ParserContext owner, Node node, Resolver resolver, ParserHandler listener);
    }
}
