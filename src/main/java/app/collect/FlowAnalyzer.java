/*
 * Runs a flow pass over every element of a GraphView. It first computes one reachability flag,
 * then prunes or resolves each element, and finally walks each element and its forwarders with a
 * Walker. In flow mode, kept elements feed link keys into a key set, and those with a type
 * reference get a second check that may add their context keys before the set goes to
 * context.recordKeys. In structured mode, elements are only pruned or kept. The static tracker is
 * shared by all instances and records the keys of pruned tracked elements.
 */
package app.collect;

import java.util.Iterator;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import app.graph.Graph;
import app.graph.GraphView;
import app.graph.NodeInfo;
import app.graph.Reachability;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Node;
import analysis.resolve.Tag;
import analysis.resolve.TypeReference;
import app.collect.FlowUtil.Tracker;
import app.collect.FlowUtil.Walker;

public final class FlowAnalyzer extends BaseAnalyzer {
   /**
    * Set to true, so every guarded AssertionError check here is skipped.
    */
   private static final boolean assertionsOff;
   /**
    * Created once in the static initializer and shared by every analyzer.
    */
   public static final Tracker  tracker;
   public final ClassContext context;
   public final Graph graph;
   /**
    * Passed unchanged to every Walker built here.
    */
   public final Set keys;

   static {
      assertionsOff = true;
      tracker = Tracker.create();
   }

   public FlowAnalyzer(ClassContext var1, Graph var2, Set var3) {
      this.context = var1;
      this.graph = var2;
      this.keys = var3;
   }

   /**
    * isRoot and isRootNode apply the same test: a node whose kind equals the context's flow tag
    * key counts as a root and is stripped from pruned elements.
    */
   private boolean isRoot(Node var1) {
      return var1.kind() == this.context.flowTag().key;
   }

   private boolean isRootNode(Node var1) {
      return var1.kind() == this.context.flowTag().key;
   }

   /**
    * An element is kept only when var2 is true, its NodeInfo matches the options, the options are
    * enabled and it is not excluded. For example, var2 false prunes it, and a matching but
    * excluded element is also pruned.
    */
   public final void visitBranch(GraphView var1, boolean var2, ElementInfo var3) {
      NodeInfo var4 = var1.infoOf(var3);
      Flags.Options var6 = this.context.flags();
      boolean var5 = true;
      if(var2) {
         label20: {
            if(var4.matches(var6) && var6.enabled()) {
               var5 = false;
               if(!var4.isExcluded(var6)) {
                  break label20;
               }
            }

            var5 = true;
         }
      } else {
         var5 = true;
      }

      if(var5) {
         // When pruning, the element is reset, its elements are released, and its root nodes are
         // removed, in that order.
         var3.reset();
         var3.elements().forEach(ElementUtil::release);
         var3.removeIf((Predicate<Node>) node -> this.isRoot(node));
      } else {
         if(!assertionsOff) {
            Walker var8 = new Walker(this, var3, this.graph, this.keys);
            boolean var7;
            // This debug-only check requires that an annotation link under the walker's tag exists
            // exactly when the element's node is not Nodes.none().
            if(var3.annotationLinks().find(var8.tag().key) != null) {
               var7 = true;
            } else {
               var7 = false;
            }

            if(var7 != (var3.node() != Nodes.none())) {
               throw new AssertionError();
            }
         }

      }
   }

   @Override
   public final void analyze(GraphView var1) {
      // Computed once and given to every visit as var2. When it is false, every element is pruned.
      boolean var3 = Reachability.compute(this.context.flowTag(), this.context.flags(),
            (Function<Tag, Frame>) this.context.frameIndex()::frameFor,
            (Function<ElementInfo, Reachability>) var1::infoOf);
      if(var1.options().isFlow()) {
         // var5 gathers link and context keys for recordKeys, and var4 gathers kept elements whose
         // type reference has a target.
         Set var5 = Sets.newSet();
         Set var4 = Sets.newSet();
         var1.forEach((Consumer<ElementInfo>) info -> this.visitTarget(var1, var3, var5, var4, info));
         Iterator var6 = var4.iterator();

         // The second pass runs only after every element has gone through visitTarget.
         while(var6.hasNext()) {
            ElementInfo var8 = (ElementInfo)var6.next();
            TypeReference var9 = var8.typeRef();
            Walker var7 = new Walker(this, var8, this.graph, this.keys);
            Frame var10 = var7.findFrame(var9.getTarget().name);
            if(var10 != null) {
               Element var11 = var10.linkFor(var9.getTarget());
               // Context keys are added when the frame has no link for the target, or when the
               // link's info is valid and its target resolved. A link with invalid info or an
               // unresolved target adds nothing.
               if(var11 == null || var11.info().isValid() && var11.info().getTarget().isResolved()) {
                  var8.forEachContext(ctx -> addContextKey(var5, ctx));
               }
            }
         }

         this.context.recordKeys(var5);
      } else {
         if(!assertionsOff && !var1.options().isStructured()) {
            throw new AssertionError();
         }

         // In structured mode, visitBranch prunes or keeps elements and collects no keys.
         var1.forEach((Consumer<ElementInfo>) info -> this.visitBranch(var1, var3, info));
      }

      // Runs in both modes, after pruning and resolving, so walkers see each element's final
      // state.
      var1.forEach((Consumer<ElementInfo>) info -> this.visitElement(info));
   }

   public final void visitTarget(GraphView var1, boolean var2, Set var3, Set var4, ElementInfo var5) {
      if(!assertionsOff && !var5.node().isActive()) {
         throw new AssertionError();
      } else {
         NodeInfo var6 = var1.infoOf(var5);
         Flags.Options var8 = this.context.flags();
         boolean var7 = true;
         if(var2) {
            label47: {
               if(var6.matches(var8) && var8.enabled()) {
                  var7 = false;
                  if(!var6.isExcluded(var8)) {
                     break label47;
                  }
               }

               var7 = true;
            }
         } else {
            var7 = true;
         }

         // Unlike visitBranch, this path releases no elements. A tracked element that needs
         // tracking has its key recorded before reset.
         if(var7) {
            if(FlowUtil.isTracked(this.context, var5) && var5.needsTrack()) {
               tracker.record(var5.key());
            }

            var5.reset();
            var5.removeIf((Predicate<Node>) node -> this.isRootNode(node));
         } else {
            ClassContext var10 = this.context;
            Consumer var11 = (Consumer<Element>) element -> addLinkKey(var3, element);
            Node var12 = var5.annotationLinks().find(var10.flowTag().key);
            // An element with a flow-tag annotation link gets FlowUtil.resolve's result, which
            // reports elements through var11 into var3. Otherwise the result is Nodes.none().
            var5.setResult(var12 != null
                  ? FlowUtil.resolve(var5, var10, var11, var12)
                  : Nodes.none());
            // Both checks are needed because analyze later reads getTarget().name from each
            // element in var4.
            if(var5.typeRef() != null && var5.typeRef().getTarget() != null) {
               var4.add(var5);
            }

         }
      }
   }

   public final void visitElement(ElementInfo var1) {
      var1.node().visit(new Walker(this, var1, this.graph, this.keys));
      var1.forEachForwarder((Consumer<Forwarder>) forwarder -> this.visitForwarder(forwarder));
   }

   public final void visitForwarder(Forwarder var1) {
      // The walker is built over the forwarder but walks its target's root node.
      var1.getTarget().rootNode().visit(new Walker(this, var1, this.graph, this.keys));
   }

   public static ClassContext contextOf(FlowAnalyzer var0) {
      return var0.context;
   }

   public static void addLinkKey(Set var0, Element var1) {
      var0.add(var1.getKey());
   }

   public static void addContextKey(Set var0, Context2 var1) {
      var0.add(var1.getKey());
   }
}
