/*
 * Results source that ignores its session, descriptor and options and always returns an empty,
 * immutable list.
 */
package app.collect;

import java.util.Collection;
import java.util.Collections;

import analysis.resolve.Descriptor;

public final class EmptyResults extends AbstractResults {
   @Override
   public final Collection collect(Session session, Descriptor analysis, Options options) {
      return Collections.emptyList();
   }
}
