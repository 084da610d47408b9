package app.collect;

public final class NodeFactory2 extends Factory {
   @Override
   public final Object create(CodedInput input, ExtensionLookup extensions) throws ParseException2 {
      // Every call builds a fresh Context2. Nothing is cached between inputs.
      return new Context2(input, extensions, 0);
   }
}
