/*
 * Builds a RecordMessage2 by running its parsing constructor over the input and the extension
 * registry.
 */
package app.collect;

/** Parser of RecordMessage2. */
public final class RecordMessage2Parser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        return new RecordMessage2(input, registry);
    }
}
