/*
 * Turns planner frames into result rows for a pair of tags, using the session's schema. Each entry
 * point hands the planner a frame, a selector that picks a SymbolTable's sync column, and
 * callbacks. Those callbacks route every binding row through emitResult, which binds the schema
 * column, narrows it to the tag pair and passes the target to a RowSink. Binding scopes produce
 * ResultEmitter results built from the given sources, while constant bindings produce only null
 * results. Each kind runs two passes, one with the tags in the given order and one with them
 * swapped.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.ElementInfo;
import analysis.resolve.Flags;
import analysis.resolve.Key;
import analysis.resolve.Frame;
import analysis.resolve.Link;
import app.collect.ResultEmitter.Result;
import analysis.resolve.Tag;

import app.binding.BindingScope;
import app.binding.BindingWrapper;
import app.binding.ConstantBindings;
import app.binding.SymbolTable;

public final class PlanBuilder {
   public final ClassContext session;
   public final Descriptor schema;

   private Result buildFilteredResult(Iterable sources, Tag first, Tag second, Key face) {
      return new ResultEmitter(this.session, face.binding(), sources, first, second).emit();
   }

   private Result buildPlainResult(Iterable sources, Tag first, Tag second, Key face) {
      return new ResultEmitter(this.session, face.binding(), sources, first, second).emit();
   }

   public static SymbolTable.ColumnKey selectSyncRoot(SymbolTable table) {
      return table.sync;
   }

   public static SymbolTable.ColumnKey selectSyncTarget(SymbolTable table) {
      return table.sync;
   }

   public final void emitFilteredRows(Iterable sources, Tag first, Tag second, BindingScope scope) {
      // The second pass swaps first and second, so rows are produced for both directions of the
      // pair.
      scope.forEachRow(wrapper -> this.emitSyncRows(first, second, sources, wrapper)).forEachRow(wrapper -> {
         this.emitPlainRows(second, first, sources, wrapper);
      });
   }

   private void emitConstantRows(Tag first, Tag second, ConstantBindings constants) {
      emitRows(first, second, constants);
   }

   public final Key buildLookup(Frame frame, Tag first, Tag second) {
      // Filters the frame by the sync column, then fetches the key for the filtered element's tag,
      // the tag pair in reverse order and the schema column. The assertion requires that the
      // element can look that key up.
      ElementInfo element = this.session.planner().filter(table -> selectSyncKey(table), frame, this.session);
      Descriptor schema = this.schema;
      Key face = schema.fetch(element.tag, schema.pair(second, first), this.schema.column);

      assert element.lookup(face) != null;

      return face;
   }

   // Row sink that produces no result.
   public static Result emptyMatch(Key face) {
      return null;
   }

   public final void planIteration(Frame frame, Listener listener) {
      assert listener != null;

      // Only leaf frames are iterated. The rows of the following frame supply the targets that
      // every filtered row uses as its sources.
      assert frame.isLeaf();

      Tag tag = frame.tag;
      Tag resolved = tag.resolve(this.session);

      assert this.session.environment().root.isRoot();

      Frame nextFrame = frame.nextFrame();
      Iterable targets = Checks2.mapAll(nextFrame.rows(), row -> row.target());
      ClassContext session = this.session;
      // For each binding scope the planner yields, filtered rows are emitted in both tag orders,
      // and each element is reported to the listener.
      session.planner().iterate(table -> selectSyncHandle(table), nextFrame, session, (bindingScope) -> {
         this.emitFilteredSet(targets, tag, resolved, bindingScope);
      }, listener::onElement);
   }

   private void emitFilteredSet(Iterable sources, Tag first, Tag second, BindingScope scope) {
      this.emitFilteredRows(sources, first, second, scope);
   }

   // Row sink that produces no result.
   public static Result emptyGroup(Key face) {
      return null;
   }

   public PlanBuilder(ClassContext session) {
      this.session = session;
      this.schema = session.schema();
   }

   public static SymbolTable.ColumnKey selectSyncKey(SymbolTable table) {
      return table.sync;
   }

   private void emitMatchRows(Tag first, Tag second, BindingWrapper wrapper) {
      this.emitResult(wrapper, first, second, (face) -> {
         return emptyMatch(face);
      });
   }

   public final void emitRows(Tag first, Tag second, ConstantBindings constants) {
      constants.forEachRow((bindingWrapper) -> {
         // Constant bindings emit null results in both tag orders, mirroring emitFilteredRows.
         this.emitMatchRows(first, second, bindingWrapper);
      }).forEachRow((bindingWrapper) -> {
         this.emitNullRows(second, first, bindingWrapper);
      });
   }

   public static SymbolTable.ColumnKey selectSyncHandle(SymbolTable table) {
      return table.sync;
   }

   private void emitNullRows(Tag first, Tag second, BindingWrapper wrapper) {
      this.emitResult(wrapper, first, second, (face) -> {
         return emptyGroup(face);
      });
   }

   public final Key buildProjection(Frame frame, Tag first, Tag second, Plan plan) {
      Frame source = this.prepareSource(frame, plan);
      Descriptor schema = this.schema;
      Key face = schema.fetch(source.tag, schema.pair(second, first), this.schema.column);

      assert source.find(face) != null;

      return face;
   }

   public final void emitResult(BindingWrapper wrapper, Tag first, Tag second, RowSink sink) {
      // The pair is built as (second, first); callers that want the other direction pass the tags
      // swapped.
      wrapper.bind(this.schema.column).where(this.schema.pair(second, first)).with(Flags.of(4105, false)).target().accept(sink);
   }

   public final Frame prepareSource(Frame frame, Plan plan) {
      assert plan != null;

      // Leaf frames are filtered directly. Other frames are grouped over their columns: constant
      // rows are emitted for the frame's tag and its resolved form, and the plan is applied to the
      // grouping.
      if (frame.isLeaf()) {
         return this.session.planner().filter(table -> selectSyncRoot(table), frame, this.session);
      } else {
         Tag tag = frame.tag;
         Tag resolved = tag.resolve(this.session);
         return this.session.planner().group(table -> selectSyncTarget(table), frame.columns(), this.session, (constantBindings) -> {
            this.emitConstantRows(tag, resolved, constantBindings);
         }, plan::apply);
      }
   }

   private void emitSyncRows(Tag first, Tag second, Iterable sources, BindingWrapper wrapper) {
      this.emitResult(wrapper, first, second, (face) -> {
         return this.buildFilteredResult(sources, first, second, face);
      });
   }

   private void emitPlainRows(Tag first, Tag second, Iterable sources, BindingWrapper wrapper) {
      this.emitResult(wrapper, first, second, (face) -> {
         return this.buildPlainResult(sources, first, second, face);
      });
   }
}
