/*
 * Parses a message by constructing a MessageNode from the stream and registry, passing 0.
 */
package app.collect;

public final class InstanceCreator extends AbstractParser {


	@Override
	public final Object parsePartialFrom(CodedInput stream, ExtensionRegistry extensions)
	throws ParseException2 {
		return new MessageNode(stream, extensions, 0);
	}
}
