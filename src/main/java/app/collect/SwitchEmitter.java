/*
 * Schedules emission of calls to keyed cases, using a switch table when there is more than one
 * case and a single direct call otherwise. Slots and labels are allocated while generating, and
 * emit actions are queued through schedule and scheduleWhen for a CodeEmitter2 to run. When a
 * descriptor is present, an index slot is filled through emitMixed with that descriptor before the
 * cases are emitted.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import analysis.resolve.Descriptor2;
import analysis.resolve.Key;

public final class SwitchEmitter extends EmitterBase {

   public final CaseTable cases;
   public final Descriptor2 descriptor;

   public static void emitInvoke(Key key, CodeEmitter2 emitter) {
      // Capacity is arity plus one because the entry slot comes first, followed by the emitter's
      // first arity slots in order.
      List<Block> slots = new ArrayList<>(key.getArity() + 1);
      slots.add(emitter.entrySlot());

      for (int i = 0; i < key.getArity(); ++i) {
         slots.add(emitter.slots().get(i));
      }

      emitter.add(new Invoke(0x70, key, -1, null, slots));
   }

   public static void emitIntPush(int idx, int value, CodeEmitter2 eb) {
      Block s = eb.define(idx, Specs.INT);
      eb.add(new NumericConstant(s, value));
   }

   public final boolean fillLabels(int enter, DefaultLabel defaultLabel, int[] labels,
         CodeEmitter2 eb) {
      int defaultLabels = defaultLabel.getOffset();

      for (int label : labels) {
         eb.emitLink(enter, label);
      }

      // The default label is linked last, after every case label.
      eb.emitLink(enter, defaultLabels);
      return true;
   }

   @Override
   public final void generate() {
      if (cases.size() > 1) {
         generateSwitch();
      } else {
         generateSingle();
      }

   }

   public final void storeDefaultIndex(int handle) {
      assert descriptor != null;

      // The index is pushed as an int constant into a fresh slot, and only then is the load that
      // reads that slot scheduled.
      int indexIdx = allocate(Specs.INT);
      schedule(eb -> emitIntPush(indexIdx, handle, eb));
      emitSwitchIndex(indexIdx);
   }

   public final void generateSingle() {
      KeyRef keyRef = cases.keys().first();
      if (descriptor != null) {
         storeDefaultIndex(keyRef.index());
      }

      Key key = (Key) keyRef.getValue();
      emitBody(key);

      scheduleWhen(CodeEmitter2::recordDefault, FINISH);
   }

   public static void fillSwitchTable(int indexSlot, int[] keys, DefaultLabel defaultLabel,
         int[] labels, CodeEmitter2 backend) {
      backend.emitConstant(indexSlot, keys, defaultLabel.getOffset(), labels);
   }

   private void emitDataLoad(int indexIdx, CodeEmitter2 eb) {
      eb.emitMixed(indexIdx, currentSlot(), descriptor);
   }

   public final void emitSwitchIndex(int indexIdx) {
      assert descriptor != null;

      schedule(eb -> emitDataLoad(indexIdx, eb));
   }

   public final void emitBody(Key key) {
      schedule(eb -> emitInvoke(key, eb));
   }

   public final void generateSwitch() {
      int size = cases.size();
      int indexIdx = allocateSlots(cases.values().iterator().next().getArity());

      if (descriptor != null) {
         emitSwitchIndex(indexIdx);
      }

      // Both arrays hold one entry per non-default case; generate calls this only when there is
      // more than one case, which gives them at least one entry. The actions scheduled below
      // capture these arrays, so they see the values written in the loop if they run after it.
      int[] keys = new int[size - 1];
      int[] labels = new int[size - 1];
      DefaultLabel defaultLabel = new DefaultLabel();
      int stack = newLabel();
      scheduleWhen(eb -> fillSwitchTable(indexIdx, keys, defaultLabel, labels, eb),
            eb -> fillLabels(stack, defaultLabel, labels, eb));
      int i = 0;

      // the first case becomes the default target, the others fill the table
      KeyRef keyRef;
      // After each case body, the loop's update step schedules recordDefault at FINISH.
      for (Iterator iterator = cases.keys().iterator(); iterator.hasNext(); scheduleWhen(
            (CodeEmitter2 emitter) -> emitter.recordDefault(), FINISH)) {
         keyRef = (KeyRef) iterator.next();
         int ki = keyRef.index();
         Key caseKey = (Key) keyRef.getValue();

         // With three cases, the first sets the default offset, the second fills keys[0] and
         // labels[0], and the third fills keys[1] and labels[1].
         if (i == 0) {
            defaultLabel.setOffset(currentOffset());
         } else {
            keys[i - 1] = ki;
            labels[i - 1] = currentOffset();
         }

         emitBody(caseKey);
         ++i;
      }

   }

   public SwitchEmitter(CaseTable cases, Key key, Descriptor2 descriptor, ChainNode cNode,
         Key nodeKey) {
      super(key.head, key, cNode, nodeKey);
      this.cases = cases;
      this.descriptor = descriptor;
   }
}
