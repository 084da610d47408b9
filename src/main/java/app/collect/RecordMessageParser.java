/*
 * Builds a RecordMessage by running its parsing constructor over the input and the registry.
 */
package app.collect;

/** Parser of RecordMessage. */
public final class RecordMessageParser extends AbstractParser {
  @Override
  public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
    return new RecordMessage(input, registry);
  }
}
