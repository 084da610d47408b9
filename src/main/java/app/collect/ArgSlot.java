/*
 * Models a reference to a local-variable slot of a given Category as a CfExpr node. The node
 * compares by slot index, always resolves as allowed, and turns into bytecode in three ways: a
 * range check built from metrics entries, an argument instruction, and a load. The load opcode is
 * picked from the kind through a switch map, the same way in emitLoad and getOpcode.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Key;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Scratch;
import app.parser.Config;
import app.resolve.AccessResult;
import app.resolve.MethodResolver;

public class ArgSlot extends CfExpr {
   /**
    * Slot number used as the load operand, as the comparison key and as the key for metrics
    * lookups.
    */
   public final int index;
   public final Category kind;

   public ArgSlot(Category kind, int slot) {
      this.index = slot;
      this.kind = kind;
   }

   public final int getIndex() {
      return this.index;
   }

   public final Category getKind() {
      return this.kind;
   }

   @Override
   public final boolean isLeaf() {
      return false;
   }

   @Override
   public final void accept(Dispatcher2 dispatcher) {
      dispatcher.visit(this);
   }

   @Override
   public final int compareSlots(CfExpr other, SlotComparator config, Scratch scratch) {
      // Order depends only on the two slot indices, passed through the supplied comparator; kind
      // and scratch play no part, so slots with equal indices but different kinds tie.
      return config.compare(this.index, other.asSlot().index);
   }

   @Override
   public final AccessResult resolve(MethodResolver resolver, Code code, Context2 context) {
      // Resolution never depends on the resolver, code or context: a slot is always accessible.
      return AccessResult.ALLOWED;
   }

   @Override
   public final void emitCheck(CodeEmitter2 codeEmitter, Metrics metrics, Flow flow) {
      // The entry for this slot and its partner give the range, from the partner's index up to the
      // entry's index; the opcode comes from the entry's kind, not from this.kind.
      IndexedEntry2 index = metrics.entryFor(this.index);
      IndexedEntry2 partner = metrics.partnerOf(index);
      Category kind = index.kind;
      int lastFrameSlot = partner.index;
      int indexInFrame = index.index;
      codeEmitter.emitRange(KindOpcodes.opcodeFor(kind), lastFrameSlot, indexInFrame);
   }

   @Override
   public final void emitArgument(CodeVisitor emitter, Key descriptor, ClassContext classWriter, Descriptor cons) {
      // Reference kinds take the descriptor's defaultValue, while other kinds describe their own
      // type through cons.
      emitter.addInsn(emitter.createInsn(this.index, this.kind.isReference() ? cons.defaultValue : this.kind.getType().describe(cons)));
   }

   @Override
   public final void emitLoad(ClassContext classWriter, Context2 context, Descriptor cons, NodeTransformer validator, NodePlanner planner, Config config, Dependency dependency, DelegatingVisitor methodEmitter) {
      // JVM load opcode for the slot's kind (21..25 = ILOAD, LLOAD, FLOAD, DLOAD, ALOAD)
      int load;
      // The kind's ordinal is mapped through a switch map, so a kind with no case falls to the
      // default and throws a ValidationException naming it.
      switch (KindSwitchMaps.$SwitchMap$app$collect$Kind[this.kind.ordinal()]) {
      case 1:
         load = 25;
         break;
      case 2:
         load = 21;
         break;
      case 3:
         load = 23;
         break;
      case 4:
         load = 22;
         break;
      case 5:
         load = 24;
         break;
      default:
         throw new ValidationException(StringBuf.newBuilder("Unexpected type ").append(this.kind).toString());
      }

      methodEmitter.visitVarOperand(load, this.index);
   }

   @Override
   public final int getOpcode() {
      // JVM load opcode for the slot's kind (21..25 = ILOAD, LLOAD, FLOAD, DLOAD, ALOAD)
      int opcode;
      // This mapping repeats the one in emitLoad, so a new kind must be added to both switches.
      switch (KindSwitchMaps.$SwitchMap$app$collect$Kind[this.kind.ordinal()]) {
      case 1:
         opcode = 25;
         break;
      case 2:
         opcode = 21;
         break;
      case 3:
         opcode = 23;
         break;
      case 4:
         opcode = 22;
         break;
      case 5:
         opcode = 24;
         break;
      default:
         throw new ValidationException(StringBuf.newBuilder("Unexpected type ").append(this.kind).toString());
      }

      return opcode;
   }

   @Override
   public final ArgSlot asSlot() {
      return this;
   }
}
