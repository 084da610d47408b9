/*
 * An unchecked error that records the parser's line and column at construction, together with a
 * message. toString renders "Parse error [line:column] message", or "[line:eol]" in place of the
 * column when eolOnly is set.
 */
package app.parser;

import app.collect.StringBuf;

public final class ParseError extends RuntimeException {
	public final int line, column;
	public final boolean eolOnly;
	public final String message;

	public ParseError(ParserContext parser, String message, boolean eolOnly) {
		line = ParserContext.getLine(parser);
		column = ParserContext.getColumn(parser);
		this.eolOnly = eolOnly;
		this.message = message;
	}

	@Override
	public String toString() {
		if (eolOnly)
			return StringBuf.newBuilder("Parse error [").append(line).append(":eol] ").append(message).toString();
		return StringBuf.newBuilder("Parse error [").append(line).append(":").append(column).append("] ").
			append(message)
					.toString();
	}
}
