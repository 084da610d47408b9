package app.collect;

/** Parser of RecordTable. */
public final class RecordTableParser extends AbstractParser {
  @Override
  public final Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
    return new RecordTable(input, registry);
  }
}
