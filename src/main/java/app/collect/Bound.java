/*
 * Builds a resolved context for a key by rewriting the matching element of the owner's element
 * tree into a copy keyed by the superclass's baseKey. build either returns the existing resolution
 * of baseKey when the tree rewrites nothing, or wraps the new copy in a fresh Context2.
 */
package app.collect;

import java.util.function.Consumer;
import java.util.function.Function;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Holder;
import analysis.resolve.Key;
import analysis.resolve.ProgramOptions.Kind;

public final class Bound extends AbstractCache {
   public final Key context;
   public final ClassContext scope;
   /**
    * The key argument is stored in the context field, while the argument named context goes to the
    * superclass.
    */
   public Bound(Key key, boolean base, Key context, ClassContext store) {
      super(context, Options2.VIRTUAL, base);
      this.context = key;
      this.scope = store;
   }
   private Element rewrite(PairAction action, Element element) {
      assert (element.isValid());
      Holder holder = element.owner.resolveHolder();
      holder.data();
      // The copy keeps the original's label, flags, payload, count, offset and limit, but takes
      // baseKey as its key and the resolved holder as its owner. It is then attached to the
      // original, and action receives the old key and the new one.
      Element clone = Element.newBuilder().key(baseKey).owner(holder).label(element.getLabel()).flags(element.getFlags())
         .payload(element.payload).count(element.getCount())
         .offset(element.getOffset()).limit(element.getLimit())
         .build();
      clone.attach(scope, element);
      action.apply(element.getKey(), baseKey);
      return clone;
   }
   @Override
   public final Context2 build(final PairAction action, Consumer<Context2> sub) {
      ElementInfo info = scope.lookup(context.owner).getInfo();
      Element element = info.getRoot().transform(context, (Function<Element, Element>)iterator -> rewrite(action, iterator));
      // A null result means nothing was rewritten, so baseKey must already resolve to a resolved
      // element.
      if (element == null) {
         Context2 result = info.resolve(baseKey);
         assert (result != null);
         assert (result.element().isResolved());
         return result;
      }
      assert (!(scope.getConfig().kind instanceof Kind.Direct) || element.getCount().isSimple());
      assert (!scope.getConfig().isFlagged() || element.getCount().isPartial());
      Context2 source = new Context2(info, element);
      // With no limits configured, which the assertion ties to the Direct kind, sub sees the new
      // context before it is returned.
      if (scope.getConfig().limits.isEmpty()) {
         assert (scope.getConfig().kind instanceof Kind.Direct);
         sub.accept(source);
      }
      return source;
   }
}
