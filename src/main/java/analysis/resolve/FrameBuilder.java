/*
 * Walks a method's instructions as a visitor and records, for each stretch between branch and
 * terminal instructions, a FrameState joining the MethodFrame's counts and markers with the local
 * slots that hold an interned SlotKey. Slot-defining and scope instructions update the slots map
 * directly, while branch, terminal, block, jump and switch instructions are forwarded to the
 * MethodFrame. Each branch or terminal instruction calls flushPending, which completes the pending
 * frame with the current live bindings and opens the next one. takeFrames ends the walk: it closes
 * the pending frame and hands over the collected list.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.collect.Category;
import app.collect.ChainNode;
import app.collect.FrameState;
import app.collect.IntObjectMap;
import app.collect.MapBuilder;
import app.collect.Origin;
import app.collect.PackedMap;
import app.collect.SlotKey;

public class FrameBuilder implements Visitor {
   /**
    * Set by visitNew and visitFinally and cleared at each flush, so they cover only the
    * instructions since the previous flush.
    */
   public boolean newSeen;
   public boolean finallySeen;
   /**
    * Maps a local index to its Slot; live is the current binding (null after the local's scope
    * ends) and stored is the last definition, used to restore it.
    */
   public final HashMap slots;
   /**
    * Index to the latest key given by defineSlot; visitThis does not update it.
    */
   public final IntObjectMap slotTable;
   /**
    * The frame opened by the last flush, still without bindings; null before the first branch or
    * terminal instruction.
    */
   public FrameState pending;
   // Interns slot keys so equal keys share one instance
   public final HashMap keyCache;
   /**
    * Completed frames in flush order; set to null once takeFrames hands it out.
    */
   public ArrayList frames;
   public final MethodFrame methodFrame;

   /**
    * Creates a builder with no seeded slots and visits no instructions; key must be non-null,
    * checked only when assertions are enabled.
    */
   public FrameBuilder(int maxLocals, Key key) {
      this.newSeen = false;
      this.finallySeen = false;
      this.slots = new HashMap();
      this.slotTable = new IntObjectMap();
      this.pending = null;
      this.keyCache = new HashMap();
      this.frames = new ArrayList();
      assert key != null;
      this.methodFrame = new MethodFrame(maxLocals, key);
   }

   public FrameBuilder(Element element, Descriptor descriptor) {
      this.newSeen = false;
      this.finallySeen = false;
      this.slots = new HashMap();
      this.slotTable = new IntObjectMap();
      this.pending = null;
      this.keyCache = new HashMap();
      this.frames = new ArrayList();

      assert element != null && element.target() != null;

      Key target = element.target();
      MethodInfo method = element.owner().method();
      CompositeNode body = method.code().body();
      assert body != null;

      this.methodFrame = new MethodFrame(body.flags, element.target());
      // Seed the slots for the receiver and the parameters
      int local = method.endLocal - method.startLocal;
      // The receiver slot is seeded only when the element is not static. Its category size shifts
      // every parameter index: with size 1 and local starting at 0, the first parameter lands at
      // 1.
      if (!element.access.isStatic()) {
         // The receiver's type comes from the descriptor argument and its descriptor tag from the
         // element.
         ColumnRef receiverType = descriptor.receiverType;
         Tag receiverDesc = element.descriptor();
         this.defineSlot(local, receiverType, receiverDesc);
         local += Category.of(receiverDesc).size();
      }

      Tag[] paramDescs = element.target().namespace.parameters.tags;
      ColumnRef[] paramTypes = body.columns;

      for(int i = 0; i < paramDescs.length; ++i) {
         // A parameter without a type column, or beyond the end of columns, gets no slot, yet its
         // index is still advanced below, so later parameters keep their positions.
         if (i < paramTypes.length && paramTypes[i] != null) {
            this.defineSlot(local, paramTypes[i], paramDescs[i]);
         }

         // Each parameter advances the index by its category size; with the receiver at 0, a
         // size-2 parameter at 1 puts the next parameter at 3.
         local += Category.of(paramDescs[i]).size();
      }

      Element2[] insns = body.elements;
      int count = insns.length;

      // Every body instruction is visited in order, so the frames are complete when the
      // constructor returns.
      for(int i = 0; i < count; ++i) {
         insns[i].accept(this);
      }

   }

   public List<FrameState> takeFrames() {
      // Flushing completes the last pending frame with the current bindings; the new frame that
      // flush opens is then dropped.
      if (this.pending != null) {
         this.flushPending(false);
         this.pending = null;
      }

      ArrayList result = this.frames;
      // Clearing the field passes the list to the caller; the builder keeps no reference to it.
      this.frames = null;
      return result;
   }

   public final void defineSlot(int index, ColumnRef type, Tag desc) {
      // The alias is always null here; visitThis is the variant that carries one.
      SlotKey key = new SlotKey(type, (ColumnRef)null, desc);
      SlotKey cached = (SlotKey)this.keyCache.putIfAbsent(key, key);
      if (cached != null) {
         key = cached;
      }

      // Only this method records keys in slotTable.
      this.slotTable.put(index, key);
      Slot slot = (Slot)this.slots.get(index);
      if (slot == null) {
         slot = new Slot(0);
         this.slots.put(index, slot);
      }

      // Setting stored as well as live lets a later end of scope followed by a restart bring this
      // key back.
      slot.live = key;
      slot.stored = key;
   }

   @Override
   public final void visitLoop(LocalEndInsn insn) {
      int index = insn.localIndex;
      Slot slot = (Slot)this.slots.get(index);
      if (slot == null) {
         slot = new Slot(0);
         this.slots.put(index, slot);
      }

      // Ending the local clears only live; stored stays, so an Instance for the same index can
      // restore the binding.
      slot.live = null;
   }

   @Override
   public final void visitInstance(Instance insn) {
      int index = insn.localIndex;
      Slot slot = (Slot)this.slots.get(index);
      if (slot == null) {
         slot = new Slot(0);
         this.slots.put(index, slot);
      }

      // Restores the binding cleared by visitLoop by copying stored into live; an index never seen
      // before gets a fresh Slot first.
      slot.live = slot.stored;
   }

   @Override
   public final void visitPackage(Element2.TerminalInsn insn) {
      // The MethodFrame sees the instruction before the flush, so the new pending frame takes its
      // counts as they stand after it, and it is marked terminal.
      this.methodFrame.visitPackage(insn);
      this.flushPending(true);
   }

   @Override
   public final void visitPublic(Element2.BranchInsn insn) {
      // Same order as visitPackage, but the new frame is not marked terminal.
      this.methodFrame.visitPublic(insn);
      this.flushPending(false);
   }

   // Completes the pending frame with the current slot bindings and starts a new one
   public final void flushPending(boolean terminal) {
      // On the first flush there is no pending frame, so nothing is appended and only a new
      // pending frame is opened.
      if (this.pending != null) {
         ArrayList frames = this.frames;
         FrameState previous = this.pending;
         // All fields but the bindings come from the pending frame as it was opened, while the
         // bindings are the live keys now, so each stored frame pairs the MethodFrame state at the
         // start of a stretch with the slot bindings at its end.
         boolean previousTerminal = previous.terminal;
         int localCount = previous.localCount;
         int stackCount = previous.stackCount;
         ColumnRef returnType = previous.returnType;
         boolean previousNewSeen = previous.newSeen;
         boolean previousFinallySeen = previous.finallySeen;
         MapBuilder builder = PackedMap.builder();
         Iterator iterator = this.slots.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Integer index = (Integer)entry.getKey();
            Slot slot = (Slot)entry.getValue();
            SlotKey live = slot.live;
            // Slots whose local has ended, with live null, are left out of the bindings.
            if (live != null) {
               builder.put(index, live);
            }
         }

         PackedMap bindings = builder.build();
         FrameState current = this.pending;
         Key face = current.face;
         ChainNode event = current.event;
         boolean synced = current.synced;
         Key extraFace = current.extraFace;
         Origin factories = current.factories;
         frames.add(new FrameState(previousTerminal, localCount, stackCount, returnType, previousNewSeen, previousFinallySeen, bindings, face, event, synced, extraFace, factories));
      }

      int localCount = this.methodFrame.localCount();
      int stackCount = this.methodFrame.stackCount();
      ColumnRef returnType = this.methodFrame.returnType();
      boolean newSeen = this.newSeen;
      boolean finallySeen = this.finallySeen;
      Key face = this.methodFrame.face();
      ChainNode event = this.methodFrame.event();
      boolean synced = this.methodFrame.synced();
      Key extraFace = this.methodFrame.extraFace();
      Origin factories = this.methodFrame.factories();
      // The new frame takes the flags gathered since the last flush, which are then cleared for
      // the next stretch; its bindings stay null until the next flush fills them in.
      this.pending = new FrameState(terminal, localCount, stackCount, returnType, newSeen, finallySeen, (PackedMap)null, face, event, synced, extraFace, factories);
      this.newSeen = false;
      this.finallySeen = false;
   }

   @Override
   public final void visitThis(Element2.This insn) {
      int index = insn.localIndex;
      Slot slot = (Slot)this.slots.get(index);
      if (slot == null) {
         slot = new Slot(0);
         this.slots.put(index, slot);
      }

      ColumnRef type = insn.type;
      Tag desc = insn.desc;
      ColumnRef alias = insn.alias;
      // Unlike defineSlot, this key carries the instruction's alias, and slotTable is not updated.
      SlotKey key = new SlotKey(type, alias, desc);
      SlotKey cached = (SlotKey)this.keyCache.putIfAbsent(key, key);
      if (cached != null) {
         key = cached;
      }

      slot.live = key;
      slot.stored = key;
   }

   @Override
   public final void visitBlock(Block insn) {
      this.methodFrame.visitBlock(insn);
   }

   @Override
   public final void visitJump(Jump insn) {
      this.methodFrame.visitJump(insn);
   }

   @Override
   public final void visitFinally(Finally insn) {
      this.finallySeen = true;
   }

   @Override
   public final void visitNew(NewNode insn) {
      this.newSeen = true;
   }

   @Override
   public final void visitSwitch(Element2.UnaryInsn insn) {
      this.methodFrame.visitSwitch(insn);
   }
}
