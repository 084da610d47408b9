/*
 * Reads a message by handing the input and registry to the OptionsMessage2 constructor, which does
 * the parsing.
 */
package app.collect;

/** Parser of OptionsMessage2. */
public final class OptionsMessage2Parser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        return new OptionsMessage2(input, registry);
    }
}
