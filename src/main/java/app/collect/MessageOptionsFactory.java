/*
 * Parses MessageOptions by handing the input to the message's reading constructor, which consumes
 * the fields.
 */
package app.collect;

/** Parser of MessageOptions. */
public final class MessageOptionsFactory extends AbstractParser {
	@Override
	public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
		return new MessageOptions(input, registry);
	}
}
