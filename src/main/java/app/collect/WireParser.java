/*
 * Builds a WireMessage2 through its constructor; a ParseException2 it throws reaches the caller
 * unchanged.
 */
package app.collect;

/** Parser of WireMessage2. */
public final class WireParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(final CodedInput input, final ExtensionRegistry registry) throws ParseException2 {
        return new WireMessage2(input, registry);
    }
}
