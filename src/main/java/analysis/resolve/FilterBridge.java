/*
 * Rewrites resolution structures (steps, paths, path lists, items, tags and resolver states)
 * against one FrameContext, whose type filter, skip filter, tag mapper, request and resolver
 * decide what is kept. Most methods unwrap a path list through resolveResult, which hands chained
 * and inner lists back to their own rewrite with this bridge, so nested structures come back
 * through these same methods recursively. Where a rewrite yields null, several methods put an
 * empty value or the context's resolver in its place instead of passing the null on. Resolver
 * states are re-keyed so the output follows the request's tag list.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import app.collect.ListUtil;

public final class FilterBridge implements Rewriter2 {
   public final FrameContext context;

   public FilterBridge(FrameContext context) {
      this.context = context;
   }

   public FilterBridge(FrameContext context, int marker) {
      this(context);
   }

   /**
    * Resolves the list and, when that gives null, falls back to the context resolver's NONE
    * result, so the lists mapped in rewriteAllowed get no null element from this step.
    */
   private Builder.ResolvedPathList orNone(Builder.ResolvedPathList list) {
      Builder.ResolvedPathList resolved = this.resolveResult(list);
      return resolved == null ? FrameContext.resolverOf(this.context).resolve(Builder.Status.NONE) : resolved;
   }

   // Adds the state matching the tag, or a fresh one when there is none
   public static void addOrCreate(List states, List result, Tag tag) {
      // Matching uses matchesTag and takes only the first match; a created state is not put back
      // into states, so a tag repeated in the request gets a separate new state each time.
      int index = ListUtil.findIndex(states, (Predicate<Builder.ResolverState>) (state) -> {
         return matchesTag(tag, state);
      });
      Builder.ResolverState found = (Builder.ResolverState)(index >= 0 ? states.get(index) : null);
      if (found == null) {
         found = new Builder.ResolverState(tag);
      }

      result.add(found);
   }

   @Override
   public final Builder.Step rewriteStep(Builder.Step step) {
      // A finished step always becomes the shared EMPTY step, without looking at its item.
      if (step.isDone()) {
         return Builder.Step.EMPTY;
      } else {
         Builder.Item item = step.item();
         Builder.Item rewritten = this.resolveRaw(item);
         if (rewritten == null) {
            return Builder.Step.EMPTY;
         } else {
            // Returning the original step when resolveRaw hands back the same item instance avoids
            // allocating a new Step for an unchanged item.
            return rewritten == item ? step : new Builder.Step(rewritten);
         }
      }
   }

   public final Builder.Path rewritePath(Builder.Path path) {
      Builder.Path rewritten = path.rewrite(this);
      Builder.ResolvedPathList tail = rewritten.tail;
      boolean open;
      // The path counts as open unless it has a tail that is not yet decided; a missing tail
      // counts as open.
      if (tail != null && !tail.isDecided()) {
         open = false;
      } else {
         open = true;
      }

      // An open path with no children is rebuilt from the original origin with the context
      // resolver; with an undecided tail, or with children, the rewritten path is returned as is.
      if (open && rewritten.children.isEmpty()) {
         return new Builder.Path(path.origin, FrameContext.resolverOf(this.context), rewritten.children);
      } else {
         return rewritten;
      }
   }

   @Override
   public final Builder.ResolvedPathList rewriteResult(Builder.ResolvedPathList list) {
      // NONE lists pass through untouched; every other list goes through resolveResult.
      if (list.isNone()) {
         return list;
      } else {
         list = this.resolveResult(list);

         return list;
      }
   }

   @Override
   public final List rewritePaths(List paths) {
      if (paths.isEmpty()) {
         return paths;
      } else {

         return ListUtil.transform(paths, (Function<Builder.Path, Builder.Path>) this::rewritePath, paths);
      }
   }

   @Override
   public final List rewriteAllowed(Tag from, Tag to, List lists) {
      if (lists.isEmpty()) {
         return lists;
      } else if (!FrameContext.typeFilterOf(this.context).test(from) && FrameContext.skipFilterOf(this.context).test(to)) {
         FilterBridge self = this;

         return ListUtil.transform(lists, (Function<Builder.ResolvedPathList, Builder.ResolvedPathList>) (list) -> {
            return self.orNone(list);
         }, lists);
      } else {
         return Builder.empty();
      }
   }

   public final Builder.ResolvedPathList resolveResult(Builder.ResolvedPathList list) {
      // Leaf and wrapped lists, NoneResult among them, come back as they are; a chained list is
      // replaced by the rewrite of its head alone, and any other list must be inner, which the
      // assert checks only when assertions are enabled.
      if (list.isLeaf() || list.isWrapped()) {
         return list;
      } else if (list.isChained()) {
         return list.head().rewrite(this);
      } else {
         assert list.isInner();
         list = list.inner().rewrite(this);
         return list;
      }
   }

   public final Builder.Item resolveItem(Builder.Item item) {

      Builder.Item resolved;
      if (!(item instanceof ValueBuilder)) {
         resolved = this.resolveResult(item.resolved());
      } else {
         resolved = item;
      }

      // Unlike resolveRaw, a null resolution is replaced by the context resolver.
      return resolved == null ? FrameContext.resolverOf(this.context) : resolved;
   }

   public final Builder.ResolverState filterState(Builder.ResolverState state) {
      Builder.ResolverState rewritten = state.rewrite(this);
      // A state is rejected (null) when its rewrite is null or when its target is the very
      // instance the request targets.
      if (rewritten != null && rewritten.target != FrameContext.requestOf(this.context).target) {

         return rewritten;
      } else {
         return null;
      }
   }

   @Override
   public final List resolveResults(List lists) {
      if (lists.isEmpty()) {
         return lists;
      } else {

         return ListUtil.transform(lists, (Function<Builder.ResolvedPathList, Builder.ResolvedPathList>) this::resolveResult, lists);
      }
   }

   @Override
   public final Builder.Item resolveRaw(Builder.Item item) {

      Builder.Item resolved;
      // Same steps as resolveItem, but a null result is passed on; rewriteStep turns that null
      // into EMPTY.
      if (!(item instanceof ValueBuilder)) {
         resolved = this.resolveResult(item.resolved());
      } else {
         resolved = item;
      }

      return resolved;
   }

   @Override
   public final List resolveItems(List items) {
      if (items.isEmpty()) {
         return items;
      } else {
         FilterBridge self = this;

         return ListUtil.transform(items, (Function<Builder.Item, Builder.Item>) (item) -> {
            return self.resolveItem(item);
         }, items);
      }
   }

   @Override
   public final Tag rewriteTag(Tag tag) {
      // The tag is mapped first and then dropped (null) when the type filter accepts the mapped
      // tag, so a tag the mapper turns into one the filter matches comes back null.
      tag = (Tag)FrameContext.mapperOf(this.context).apply(tag);
      Tag result = FrameContext.typeFilterOf(this.context).test(tag) ? null : tag;


      return result;
   }

   @Override
   public final List resolveRawItems(List items) {
      if (items.isEmpty()) {
         return items;
      } else {

         return ListUtil.transform(items, (Function<Builder.Item, Builder.Item>) this::resolveRaw, items);
      }
   }

   @Override
   public final Builder.ResolverState rewriteState(Builder.ResolverState state) {
      Builder.ResolverState result;
      // When the request's mode is the context's empty marker, no rewriting happens: only a state
      // already targeting that marker survives, and any other becomes the resolver. Otherwise the
      // state rewrites itself, with the resolver as the fallback for null.
      if (FrameContext.requestOf(this.context).mode == FrameContext.contextOf(this.context).empty) {
         if (state.target == FrameContext.contextOf(this.context).empty) {
            result = state;
         } else {
            result = FrameContext.resolverOf(this.context);
         }
      } else {
         result = state.rewrite(this);
         if (result == null) {
            result = FrameContext.resolverOf(this.context);
         }
      }

      return result;
   }

   @Override
   public final List rewriteStates(List states) {
      if (states.isEmpty()) {
         return states;
      } else {
         // Filtering first and then walking the request's tags gives exactly one state per request
         // tag, in request order; filtered states whose targets are not among those tags are
         // dropped, and tags without a surviving state get a fresh one.
         List filtered = ListUtil.transform(states, (Function<Builder.ResolverState, Builder.ResolverState>) this::filterState, states);
         ArrayList result = new ArrayList(filtered.size());
         FrameContext.requestOf(this.context).tags.forEach((Consumer<Tag>) (tag) -> {
            addOrCreate(filtered, result, tag);
         });

         return result;
      }
   }

   public static boolean matchesTag(Tag tag, Builder.ResolverState state) {
      // Identity comparison: an equal but distinct Tag instance does not match.
      return state.target == tag;
   }

   @Override
   public final Builder.ResolverState merge(Builder.ResolverState first, Builder.ResolverState second) {
      // Only the first state is used; second has no effect on the result.
      return first.rewrite(this);
   }
}
