/*
 * Builds an EnumEntryMessage from the input by handing both arguments to the message's parsing
 * constructor.
 */
package app.collect;

/** Parser of EnumEntryMessage. */
public final class EnumEntryParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        return new EnumEntryMessage(input, registry);
    }
}
