package app.collect;

public abstract class PatternValidator {
   public static void checkPattern() {
      final var splitter = Patterns.newLineSplitter();
      // Rejects a splitter whose pattern matches the empty string.
      Checks.checkArgument(!splitter.getPattern().pattern.matches(), "The pattern may not match the empty string: %s", splitter);
      final var strategy = Strategy.DEFAULT;
   }
}
