package app.parser;

/** What an ObjectFactory supplies for a kind, and what parsed nodes are handled with (ParserContext.processNode). */
public interface Resolver {
    /** A kind of resolver that an ObjectFactory is asked for. */
    interface Kind {
    }
}
