/*
 * Parses an OptionsMessage by handing the input and the extension registry to its constructor,
 * building a new message each time.
 */
package app.collect;

/** Parser of OptionsMessage. */
public final class DefaultFactory extends AbstractParser {
   @Override
   public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
      return new OptionsMessage(input, registry);
   }
}
