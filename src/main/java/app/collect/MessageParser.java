/*
 * Parses Message by handing the input to the message's reading constructor, which consumes its
 * fields.
 */
package app.collect;

/** Parser of Message. */
public final class MessageParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        return new Message(input, registry);
    }
}
