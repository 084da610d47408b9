/*
 * Builds a Payload from a CodedInput by running its parsing constructor; a ParseException2 from
 * that constructor passes through.
 */
package app.collect;

/** Parser of Payload. */
public final class PayloadParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        return new Payload(input, registry);
    }
}
