/*
 * Parses a ConfigMessage by handing the input and the extension registry to the message's reading
 * constructor, and any ParseException2 passes through.
 */
package app.collect;

/** Parser of ConfigMessage. */
public final class ConfigMessageParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        return new ConfigMessage(input, registry);
    }
}
