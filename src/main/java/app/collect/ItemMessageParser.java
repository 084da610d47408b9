/*
 * Each parse runs ItemMessage's stream constructor, which reads tags until the end; a partial
 * result comes back through the exception.
 */
package app.collect;

/** Parser of ItemMessage. */
public final class ItemMessageParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        return new ItemMessage(input, registry);
    }
}
