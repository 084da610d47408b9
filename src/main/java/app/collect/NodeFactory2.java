package app.collect;

public final class NodeFactory2 extends AbstractParser {
   @Override
   public final Object parsePartialFrom(CodedInput input, ExtensionRegistry extensions) throws ParseException2 {
      // Every call builds a fresh Meta. Nothing is cached between inputs.
      return new Meta(input, extensions, 0);
   }
}
