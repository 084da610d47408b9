/*
 * Tracks a cursor over a text: read advances offset and keeps line and column in step, and
 * processNode passes a node to a handler and records in a flag whether it was taken. The fields
 * are public and mutable, so a caller that sets offset directly must also set line and column
 * itself.
 */
package app.parser;

import app.collect.BooleanFlag;

/**
 * A reading position in a text, counted in lines and columns from 1, for parse errors
 * (ParseError).
 */
public final class ParserContext {
    public final CharSequence text;
    public int offset;
    public int line = 1;
    public int column = 1;

    public ParserContext(CharSequence text) {
        this.text = text;
    }

    /** The next character, or -1 at the end; a '\n' moves to the start of the next line. */
    public int read() {
        if (offset >= text.length()) {
            return -1;
        }
        char c = text.charAt(offset++);
        if (c == '\n') {
            line++;
            column = 1;
        } else {
            column++;
        }
        return c;
    }

    public static int getLine(ParserContext parser) {
        return parser.line;
    }

    public static int getColumn(ParserContext parser) {
        return parser.column;
    }

    /**
     * Hands a parsed node to the handler with the parser's resolver and listener; the flag records
     * whether any node so handed was taken.
     */
    public static void processNode(ParserContext owner, BooleanFlag taken, Resolver resolver, ParserHandler listener,
            Handlers.Handler handler, ParseNodes.Node node) {
        taken.orWith(handler.handle(owner, node, resolver, listener));
    }
}
