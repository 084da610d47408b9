/*
 * Reads a FieldOptions message from the input, using the registry to resolve extension fields.
 */
package app.collect;

/** Parser of FieldOptions. */
public final class FieldOptionsParser extends AbstractParser {
  @Override
  public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
    return new FieldOptions(input, registry);
  }
}
