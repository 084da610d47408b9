/*
 * Builds a WireMessage straight from the coded input and the extension registry through its
 * constructor.
 */
package app.collect;

/** Parser of WireMessage. */
public final class WireMessageParser extends AbstractParser {
   @Override
   public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
      return new WireMessage(input, registry);
   }
}
