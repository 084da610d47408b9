/*
 * Parses a ParsedConfig straight from the coded input and extension registry, passing 0 as the
 * third argument.
 */
package app.collect;

public final class StreamFactory extends AbstractParser {
   @Override
   public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
      return new ParsedConfig(input, registry, 0);
   }
}
