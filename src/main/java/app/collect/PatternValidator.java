/*
 * Checks the newline splitter's pattern through Checks.checkArgument, failing with the splitter in
 * the message when matches() reports true.
 */
package app.collect;

public abstract class PatternValidator {
   public static void checkPattern() {
      final var splitter = TextLines.newLineSplitter();
      Checks.checkArgument(!splitter.getPattern().pattern.matches(), "The pattern may not match the empty string: %s", splitter);
      final var strategy = Strategy.DEFAULT;
   }
}
