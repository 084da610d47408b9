/*
 * Field transform that gathers an element's instance links into a new counted collection. Each
 * link is wrapped with the class context's descriptor when the options are enabled, and wrapped
 * plainly otherwise.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.ElementInfo;
import analysis.resolve.Link;

public final class SameInstanceFields extends FieldTransform {
   public final Descriptor resolver;
   public final Flags.Options options;

   @Override
   public final Object apply(ElementInfo link) {
      CountedCollection items = CountedFactory.create();

      for (Link ref : link.instanceLinks()) {
         // isEnabled is read for each link, not once per call.
         items.add(this.options.isEnabled() ? LinkRefs.withResolver(ref, this.resolver) : LinkRefs.of(ref));
      }

      return items;
   }

   @Override
   public final String describe() {
      return "SameInstanceFields";
   }

   public SameInstanceFields(ClassContext context, Flags.Options options) {
      super();
      // The descriptor is taken once, when the transform is built, and reused for every apply.
      this.resolver = context.descriptor();
      this.options = options;
   }
}
