/*
 * Parser whose partial parse wraps the input and the extension registry in a ParsedMessage, with 0
 * as the last argument.
 */
package app.collect;

public final class ThrowingFactory extends AbstractParser {
   @Override
   public final Object parsePartialFrom(CodedInput input, ExtensionRegistry extensions) throws ParseException2 {
      return new ParsedMessage(input, extensions, 0);
   }
}
