/*
 * Wire visitor that acts on field nodes according to their key. For binary nodes in an active
 * root, it tests both slots of the statement's block in each order with mayConflict and reports
 * the graph to the emitter when either order matches. For unary nodes it either emits the value
 * and records compound metadata elements in path, or, for synthetic types the descriptor accepts,
 * records those elements, removes the slot and invalidates the emitter. The descriptor is taken
 * from the class context once, at construction.
 */
package app.collect;

import java.util.Set;

import analysis.resolve.ClassContext;
import analysis.resolve.Collected;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Tag;

public final class SwapChecker extends AbstractWireVisitor {
   public final ClassContext context;
   public final Descriptor analysis;

   public SwapChecker(ClassContext context) {
      this.context = context;
      analysis = context.getDescriptor();
   }

   /**
    * True only when both slots are filled, the target instruction is enabled, its owner resolves
    * to the descriptor's key kind, and the value is a call whose wrapper is a Tag named in the
    * root's canonical set and has at least one argument. Every failed check returns false at once.
    */
   public final boolean mayConflict(Context2 ctx, StatementSlot target, StatementSlot value) {
      if (target.isEmpty() || value.isEmpty()) {
         return false;
      }
      final var accessor = target.instruction;
      if (!accessor.isEnabled()) {
         return false;
      }
      final var descriptor = accessor.getOwner().lookup(context, ctx);
      if (descriptor == null || descriptor.getKind() != analysis.types.key) {
         return false;
      }
      final var store = value.instruction;
      if (!(store instanceof CallInstruction)) {
         return false;
      }
      final var call = value.instruction.asCall();
      final var wrapper = call.getWrapper();
      return (wrapper instanceof Tag
            && context.getRoot().toCanonicalSet().contains(wrapper.getName())
            && !call.getArgs().isEmpty());
   }

   @Override
   public final void visitFields(Collected node, Scope state, FlowGraph graph, WireOutput emitter, Statement pragma, Set path, Set parents) {
      final var key = node.getKey();
      final var kinds = analysis.kinds;
      if (key == kinds.binary) {
         final var code = pragma.getBlock();
         if (context.getRoot().isActive()) {
            final var ctx = graph.context();
            final var first = code.getFirst().getSlot();
            final var second = code.getSecond(1).getSlot();
            // Both orders are tried because either slot may act as the target.
            if (mayConflict(ctx, first, second) || mayConflict(ctx, second, first)) {
               emitter.accept(graph, 0);
            }
         }
      } else if (key == kinds.unary) {
         final var target = pragma.getTarget();
         final var slot = target.getSlot(0);
         final var type = slot.getInfo();
         if (type.getType().isSingleValue()) {
            emitter.visitValue(context, graph);
            if (target.isCompound()) {
               path.addAll(target.getMetadata().getElements());
            }
         } else {
            if (type.isSynthetic() && type.accept(analysis)) {
               if (target.isCompound()) {
                  // path receives the elements before slot is removed from the metadata.
                  path.addAll(target.getMetadata().getElements());
                  target.getMetadata().remove(slot);
               }
               emitter.invalidate();
            }
         }
      }
   }

   @Override
   public final Tag getType() {
      return analysis.stringType;
   }
}
