/*
 * Builds the result list: after ensureBuilt, each element is added to the builder, then build and
 * configure with the source limit run before the inherited result is returned.
 */
package app.collect;

import analysis.resolve.ElementInfo;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;

public final class ListCollector extends ListBase {

   @Override
   public final ArrayList collect() {
      this.ensureBuilt();

      // Elements are cast to a Set of ElementInfo, so iteration follows that set's order.
      for(ElementInfo element : (Set<ElementInfo>)this.elements) {
         this.builder.add(element);
      }

      this.builder.build();
      this.builder.configure(false, this.source.limit);
      Objects.requireNonNull(this.source);
      return this.result;
   }

   public ListCollector(Scope2 scope, Collection elements, Flags flags) {
      super(scope, elements, flags);
   }
}
