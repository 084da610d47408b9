/*
 * PARSER for Range; it delegates parsing to Range's stream constructor.
 */
package app.collect;

/** Parser of Range. */
public final class RangeParser extends AbstractParser {
  @Override
  public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
    return new Range(input, registry);
  }
}
