/*
 * Builds a Name with its parsing constructor, which attaches any partly read message to a thrown
 * ParseException2.
 */
package app.collect;

/** Parser of Name. */
public final class NameParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        return new Name(input, registry);
    }
}
