/*
 * Matches a tag when any of its collected matchers matches it, so it acts as a logical OR over the
 * matchers added through add.
 */
package app.collect;

import analysis.resolve.Tag;
import java.util.ArrayList;
import java.util.Iterator;

public final class AnyMatcher implements Matcher3 {
   public ArrayList matchers;

   public AnyMatcher() {
      this.matchers = new ArrayList();
   }

   @Override
   public final boolean matches(Tag tag) {
      ArrayList matcherList = this.matchers;
      boolean found = false;
      Iterator iterator = matcherList.iterator();

      // Stops at the first match; with no matchers added the result is false.
      while(iterator.hasNext()) {
         Matcher3 matcher = (Matcher3)iterator.next();
         if (matcher.matches(tag)) {
            found = true;
            break;
         }
      }

      return found;
   }

   public final void add(Matcher3 matcher) {
      this.matchers.add(matcher);
   }
}
