/*
 * Expression node that holds an array of Descriptor2 children and is materialised as an object
 * array. emit pushes one object tag per child and then an object-array accessor. compute takes one
 * metrics entry index per child, reads each one as an object, defines an object-array slot, and
 * adds an ArrayValue built from the children, that slot and the read values. Comparison goes
 * through comparator.compareBy with registerAccessor, which makes the children array the compared
 * key, and fail always throws.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.function.Function;

import analysis.resolve.Binding;
import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Descriptor2;
import analysis.resolve.Key;
import analysis.resolve.Ordering;

public final class CompositeNode2 extends CfExpr {
   public final Descriptor2[] children;

   public CompositeNode2(Descriptor2[] children) {
      this.children = children;
   }

   @Override
   public final void fail(ClassContext context, Context2 ctx, Descriptor analysis, analysis.resolve.NodeTransformer body, Dependency origin, app.parser.Config pkg, Environment environment, DelegatingVisitor writer) {
      throw new UnsupportedNodeException();
   }

   @Override
   public final void emit(CodeVisitor visitor, Key pragma, ClassContext context, Descriptor analysis) {
      // One objectTag is visited per child, so an empty array visits none before the array
      // accessor.
      for (var child : children) {
         visitor.visitTag(analysis.objectTag);
      }
      visitor.visitAccessor(Accessor.ofValue(analysis.objectArrayTag));
   }

   @Override
   public final TypeCheck.Outcome check(TypeCheck.Scope scope, Binding binding, Context2 expected) {
      return TypeCheck.Outcome.NONE;
   }

   @Override
   public final void compute(CodeEmitter2 ctx, Metrics metrics, Flow flow) {
      final var args = new int[children.length];
      // Fills args from the last index down to 0, so with three children the successive getEntry
      // indexes land in args[2], args[1] and args[0], in that order.
      for (int i = children.length - 1; i >= 0; i--) {
         args[i] = metrics.getEntry().index;
      }
      final var target = children;
      final var invocation = IntArray.of(args);
      final var owner = metrics.lookup(ctx.scope.current().objectArrayTag).index;
      final var initial = new ArrayList();
      // Reads the indexes back in ascending position, so initial holds one object read per child
      // in args order.
      final Iterator iterator = invocation.listIterator(0);
      while (iterator.hasNext()) {
         initial.add(ctx.read(((IntListCursor) iterator).nextInt(), Specs.OBJECT));
      }
      final var placeholder = Specs.of(ctx.scope.current().objectArrayTag);
      final var selector = ctx.define(owner, placeholder);
      ctx.add(new ArrayValue(target, selector, initial));
   }

   public static void registerAccessor(Comparison2 spec) {
      // Registers childrenOf as the key extractor, so two composites are ordered by their children
      // arrays.
      spec.when((Function<CompositeNode2, Descriptor2[]>) CompositeNode2::childrenOf);
   }

   public static Descriptor2[] childrenOf(CompositeNode2 node) {
      return node.children;
   }

   @Override
   public final int compareWith(CfExpr other, NodeComparator comparator, Ordering ordering) {
      return comparator.compareBy(this, other.self(), CompositeNode2::registerAccessor);
   }

   public final Descriptor2[] getChildren() {
      return children;
   }

   @Override
   public final void accept(NodeTransformer visitor) {
      visitor.visitComposite(this);
   }

   @Override
   public final CompositeNode2 self() {
      return this;
   }

   @Override
   public final int kind() {
      return 211;
   }
}
