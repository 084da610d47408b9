/*
 * Filters elements by matching their access flags against the context's pattern under its
 * synthetic options, both read once in the constructor.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.ElementInfo;
import app.binding.Pattern2;

public final class SyntheticClassCheck extends MethodFilter {
   public final Flags.Options options;
   public final Pattern2 pattern;

   @Override
   public final boolean accepts(ElementInfo modifiers) {
      // Without excludesSynthetic a match rejects, and with requiresSynthetic a non-match rejects,
      // so with both options false only non-matching flags are accepted.
      if (!this.options.excludesSynthetic()) {
         Pattern2 regex = this.pattern;
         if (regex.matches(modifiers.accessFlags)) {
            return false;
         }
      }
      if (this.options.requiresSynthetic()) {
    	  Pattern2 regex = this.pattern;
         if (!regex.matches(modifiers.accessFlags)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final String getName() {
      return "CheckSyntheticClasses";
   }

   public SyntheticClassCheck(ClassContext context) {
      this.options = context.getOptions().getFlags();
      this.pattern = context.getPattern();
   }
}
