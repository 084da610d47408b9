/*
 * Parses MessageOptionsTable by handing the input to the table's reading constructor, which
 * consumes its fields.
 */
package app.collect;

/** Parser of MessageOptionsTable. */
public final class MessageOptionsTableParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        return new MessageOptionsTable(input, registry);
    }
}
