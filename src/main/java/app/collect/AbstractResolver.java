/*
 * Abstract contract for resolvers that select, resolve, collect and bind results over a Context2.
 * It also has a static factory that picks one of three ResolverImpl forms from the class context's
 * settings.
 */
package app.collect;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;

public abstract class AbstractResolver {
   public abstract Resolution select(Filter filter);

   public abstract Resolution resolve(Predicate predicate, Filter filter);

   public abstract void visitAll(Consumer consumer);

   public abstract void appendTo(TypeNameWriter writer, Context2 context, Bucket bucket);

   public abstract void consume(ThrowingConsumer consumer);

   public abstract void index(AsyncIndexer indexer, Context2 context);

   public abstract boolean canResolve(Context2 context);

   public abstract Collection collect(CfExpr expr, Mapping mapping, ResolveOptions options, Bucket bucket, Context2 context, TypeNameWriter writer);

   public abstract void bind(Context2 context, Bucket bucket);

   public static ResolverImpl create(ClassContext context, Spec spec) {
      // resolveFromSpec takes precedence: when it is set the spec is used whatever the mode.
      // Otherwise an Indexing.Async mode gives the caching form and any other mode the plain one,
      // and the spec is ignored.
      return context.getSettings().resolveFromSpec ? new ResolverImpl(context, spec)
            : (context.getSettings().mode instanceof Indexing.Async ? ResolverImpl.withCache(context)
            : ResolverImpl.plain(context));
   }

   /**
    * Returns Defaults.data() on each call.
    */
   public static Defaults defaultInstance() {
      return Defaults.data();
   }
}
