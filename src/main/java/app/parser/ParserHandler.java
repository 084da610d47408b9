package app.parser;

/** The listener that parsed nodes are handled for (ParserContext.processNode). */
public interface ParserHandler {
}
