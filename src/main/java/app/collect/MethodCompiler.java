/*
 * Adapts a decoded method layout to the CodeFlow callbacks that drive a CodeEmitter2, translating
 * between instruction indexes and code offsets. indexInstructions fills indexMap and routes entry
 * instructions into the callStack or labels tables, so it has to run before indexOf,
 * emitInstruction, emitJump or emitTry read them. enterBlock and emitInstruction then walk the
 * instructions. The first tracks which layout region covers the current offset and which frame
 * type is in effect there. The second reports control-flow links, handler edges and marks to the
 * emitter. currentRange, currentBlock, currentType and currentPart carry that per-instruction
 * state from one call to the next.
 */
package app.collect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Key;
import analysis.resolve.Layout;
import analysis.resolve.NodeBase;
import analysis.resolve.Tag;

import bytecode.decode.Arith;
import bytecode.decode.Branch;
import bytecode.decode.Call;
import bytecode.decode.Cast;
import bytecode.decode.Compare;
import bytecode.decode.Constant;
import bytecode.decode.Dispatch;
import bytecode.decode.Fetch;
import bytecode.decode.Field;
import bytecode.decode.Goto;
import bytecode.decode.Halt;
import bytecode.decode.Index;
import bytecode.decode.Instruction;
import bytecode.decode.Invoke;
import bytecode.decode.Label;
import bytecode.decode.Load;
import bytecode.decode.Push;
import bytecode.decode.Reference;
import bytecode.decode.Return;
import bytecode.decode.Store;
import bytecode.decode.Switch;
import bytecode.decode.Test;
import bytecode.decode.Throw;
import bytecode.decode.Unary;
import bytecode.decode.Variant;

public final class MethodCompiler implements CodeFlow {
   public final Context2 metadata;
   public final Key body;
   public final TypeChain typeResolver;
   public final Layout source;
   /**
    * Maps each instruction's code offset to its position in source.instructions. It is filled by
    * indexInstructions and read by indexOf and by the region-start lookup in emitInstruction.
    */
   public final HashMap indexMap = new HashMap();
   /**
    * Receives keyed entry instructions (as Constant) and pending instructions. emitJump and the
    * pending branch of emitInstruction read index and offset arrays back from it by key.
    */
   public final LabelOffsetTable callStack = new LabelOffsetTable();
   /**
    * Receives unkeyed entry instructions (as Variant) and jump instructions that carry a
    * reference. emitTry reads the size, long value and type array from it by key.
    */
   public final OffsetTable labels = new OffsetTable();
   /**
    * Region covering the last instruction entered, or null. It is compared by identity, so
    * currentBlock is rebuilt only when the region actually changes.
    */
   public Layout.Region currentRange = null;
   public PairLists currentBlock = null;
   public Instruction currentPart = null;
   public ChainNode currentType = null;
   /**
    * Frame states for this body. The scans in enterBlock and typeAt stop at the first greater
    * address, so they rely on ascending addresses.
    */
   public List data = null;
   /**
    * True only while enterScope runs; isDirty reports true during that window.
    */
   public boolean inProgress;

   public MethodCompiler(Layout source, Context2 metadata, Key body, ChainNode initialType, Descriptor descriptor) {
      this.source = source;
      this.metadata = metadata;
      this.body = body;
      // data stays null when no lookup exists for the source and descriptor.
      NodeBase.Lookup lookup = NodeBase.lookup(source, descriptor);
      if (lookup != null) {
         this.data = lookup.nodesFor(body);
      }

      List states = this.data;
      // The resolver is sized by the number of frame states, zero when none were found.
      this.typeResolver = new TypeChain(states != null ? states.size() : 0, body, initialType, metadata.scope().typeMap());
   }

   @Override
   public final void enterBlock(CodeEmitter2 emitter, int index, boolean flag) {
      FrameState lastState = null;
      Descriptor descriptor = emitter.scope.current();
      // Locates the covering region, then picks the frame type, and only then emits the
      // instruction, so its emit call sees the updated currentBlock and currentType.
      int offset = this.offsetOf(index);
      Layout.Region[] regions = this.source.regions;
      int count = regions.length;
      int i = 0;

      // find the region that covers this offset
      Layout.Region region;
      while(true) {
         if (i >= count) {
            region = null;
            break;
         }

         Layout.Region candidate = regions[i];
         // A region covers the half-open range [start, start + length); start 10 with length 5
         // covers offsets 10 to 14.
         if (candidate.start <= offset && offset < candidate.start + candidate.length) {
            region = candidate;
            break;
         }

         ++i;
      }

      if (region != this.currentRange) {
         this.currentRange = region;
         if (region == null) {
            this.currentBlock = null;
         } else {
            this.currentBlock = this.buildBlock(region, descriptor);
         }
      }

      if (this.data != null && !this.data.isEmpty()) {
         int currentOffset = this.offsetOf(index);
         List states = this.data;
         if (states != null) {
            Iterator iterator = states.iterator();

            // Keeps the last state whose address is at or below the offset. With states at 0, 8
            // and 20 and offset 12, the state at 8 is chosen.
            while(iterator.hasNext()) {
               FrameState state = (FrameState)iterator.next();
               if (state.getAddress() > currentOffset) {
                  break;
               }

               lastState = state;
            }
         }

         // When no state lies at or before the offset, the resolver's default type applies.
         if (lastState == null) {
            this.currentType = this.typeResolver.defaultType();
         } else {
            this.currentType = this.resolveType(lastState);
            // A terminal state sitting exactly on this offset is also emitted as a node, ahead of
            // the instruction itself.
            if (lastState.terminal && lastState.getAddress() == currentOffset) {
               emitter.emitNode(this.currentType);
            }
         }
      }

      this.currentPart = this.source.instructions[index];
      this.currentPart.emit(emitter);
   }

   @Override
   public final void indexInstructions() {
      // Each instruction's offset is mapped to its index; a repeated offset would overwrite the
      // earlier index. Entry instructions are split by isKeyed between callStack and labels.
      int i = 0;

      for(; i < this.source.instructions.length; ++i) {
         Instruction instruction = this.source.instructions[i];
         this.indexMap.put(instruction.offset(), i);
         if (instruction.isEntry()) {
            if (instruction.isKeyed()) {
               this.callStack.mergeEntry((Constant)instruction);
            } else {
               this.labels.mergeEntry((Variant)instruction);
            }
         }
      }

   }

   /**
    * Gathers handler offsets from the region's data entry in slot order and drops the tags. Slots
    * typed A, REFERENCE, B yield only the offsets of A and REFERENCE. The fallback is added as a
    * REFERENCE handler only when no reference slot was found and fallback is not -1.
    */
   public final ArrayList collectHandlers(Layout.Region region, Descriptor descriptor) {
      ArrayList handlers = new ArrayList();
      List target = handlers;
      BiConsumer<Tag, Integer> consumer = (tag, value) -> {
         collectValue(target, tag, value);
      };
      Layout.Entry entry = this.source.data[region.entryIndex];
      Layout.Entry.Slot[] slots = entry.slots;
      int count = slots.length;

      // slots after the first reference slot are ignored, as is the fallback
      collect: {
         for(int i = 0; i < count; ++i) {
            Layout.Entry.Slot slot = slots[i];
            consumer.accept(slot.getType(), slot.offset);
            if (slot.getType() == descriptor.REFERENCE) {
               break collect;
            }
         }

         if (entry.fallback != -1) {
            consumer.accept(descriptor.REFERENCE, entry.fallback);
         }
      }

      return handlers;
   }

   /**
    * The tag is discarded; only the offset is kept.
    */
   public static void collectValue(List values, Tag tag, Integer value) {
      values.add(value);
   }

   /**
    * Performs the same walk as collectHandlers but keeps each tag next to its offset, producing
    * two parallel lists of equal length.
    */
   public final PairLists buildBlock(Layout.Region region, Descriptor descriptor) {
      List tags = new ArrayList();
      List values = new ArrayList();
      BiConsumer<Tag, Integer> consumer = (tag, value) -> {
         addPair(tags, values, tag, value);
      };
      Layout.Entry entry = this.source.data[region.entryIndex];
      Layout.Entry.Slot[] slots = entry.slots;
      int count = slots.length;

      // slots after the first reference slot are ignored, as is the fallback
      collect: {
         for(int i = 0; i < count; ++i) {
            Layout.Entry.Slot slot = slots[i];
            consumer.accept(slot.getType(), slot.offset);
            if (slot.getType() == descriptor.REFERENCE) {
               break collect;
            }
         }

         if (entry.fallback != -1) {
            consumer.accept(descriptor.REFERENCE, entry.fallback);
         }
      }

      return new PairLists(tags, values);
   }

   /**
    * Appending to both lists together keeps position i in tags matched with position i in values.
    */
   public static void addPair(List tags, List values, Tag tag, Integer value) {
      tags.add(tag);
      values.add(value);
   }

   @Override
   public final void clear() {
      // Resets the two tables filled by indexInstructions and emitInstruction; indexMap is left as
      // it is.
      this.callStack.clearAll();
      this.labels.clear();
   }

   @Override
   public final ChainNode typeAt(int offset) {
      FrameState lastState = null;
      if (this.data != null) {
         for(Iterator iterator = this.data.iterator(); iterator.hasNext(); ) {
            FrameState state = (FrameState)iterator.next();
            if (state.getAddress() > offset) {
               break;
            }

            lastState = state;
         }
      }

      return lastState == null ? this.typeResolver.defaultType() : this.resolveType(lastState);
   }

   public final ChainNode resolveType(FrameState state) {
      // Every node in the state is passed through the resolver's bindNode before the result is
      // resolved. The assertion requires any event on the state to end at this method body.
      assert state.event == null || state.event.last().getSymbol() == this.body;

      TypeChain resolver = this.typeResolver;
      return resolver.resolve(state.mapNode((Function<ChainNode, ChainNode>)resolver::bindNode));
   }

   @Override
   public final void emitJump(int first, int second, int key, CodeEmitter2 emitter) {
      // Forwards the index and offset arrays that callStack holds under the key.
      emitter.emitConstant(first, this.callStack.getIndexes(key), second, this.callStack.getOffsets(key));
   }

   @Override
   public final int emitInstruction(int index, CodeEmitter2 emitter) {
      // Returns the index of the last instruction consumed. It returns -1 when the instruction has
      // no target list and is neither a jump nor pending, or when it is a non-Halt jump outside
      // every region.
      Instruction instruction = this.source.instructions[index];
      int offset = instruction.offset();

      assert !instruction.isEntry();

      // Links from the instruction's offset to each relative target; offset 40 with targets {4,
      // 12} links 40 to 44 and 40 to 52.
      int[] targets = instruction.targets();
      if (targets != null) {
         assert !instruction.isJump();

         int i = 0;

         for(int count = targets.length; i < count; ++i) {
            emitter.emitLink(offset, offset + targets[i]);
         }

         return index;
      } else if (instruction.isJump()) {
         // Jumps that carry a reference are also registered in labels.
         if (instruction.hasReference()) {
            this.labels.addEntry((Reference)instruction);
         }

         Layout.Region[] regions = this.source.regions;
         int count = regions.length;

         Layout.Region region;
         search: {
            for(int i = 0; i < count; ++i) {
               region = regions[i];
               if (region.start <= offset && offset < region.start + region.length) {
                  break search;
               }
            }

            region = null;
         }

         if (region != null) {
            int start = region.start;
            boolean startsWithCall = this.source.instructions[(Integer)this.indexMap.get(start)] instanceof Label || this.source.instructions[(Integer)this.indexMap.get(start)] instanceof Dispatch || this.source.instructions[(Integer)this.indexMap.get(start)] instanceof Invoke;
            // When the region starts with a Label, Dispatch or Invoke, the mark is placed one past
            // the region start.
            emitter.emitMark(startsWithCall ? start + 1 : start);
            Descriptor descriptor = emitter.scope.current();
            // The set drops duplicate handler offsets, so each edge is emitted once, in
            // unspecified order.
            HashSet handlers = new HashSet(this.collectHandlers(region, descriptor));
            Iterator iterator = handlers.iterator();

            while(iterator.hasNext()) {
               Integer handler = (Integer)iterator.next();
               emitter.emitEdge(offset, handler);
            }

            // a following call-like instruction is handled together with this one
            if (index + 1 < this.source.instructions.length) {
               Instruction next = this.source.instructions[index + 1];
               if (next instanceof Label || next instanceof Dispatch || next instanceof Invoke) {
                  assert instruction instanceof Push || instruction instanceof Load || instruction instanceof Store || instruction instanceof Cast || instruction instanceof Compare || instruction instanceof Index || instruction instanceof Field || instruction instanceof Call || instruction instanceof Test || instruction instanceof Fetch || instruction instanceof Arith || instruction instanceof Unary || instruction instanceof Branch || instruction instanceof Return || instruction instanceof Throw || instruction instanceof Goto;

                  // The next instruction is consumed here. The returned index points at it, and
                  // the link below uses its offset plus delta while still starting from the jump's
                  // own offset.
                  index = index + 1;
                  instruction = next;
               }
            }

            // A Halt gets no outgoing link.
            if (!(instruction instanceof Halt)) {
               emitter.emitLink(offset, instruction.offset() + instruction.delta());
            }

            return index;
         } else {
            // Outside every region, only a Halt is accepted and returns its own index.
            return instruction instanceof Halt ? index : -1;
         }
      } else if (instruction.isPending()) {
         // Links to every offset callStack holds under offset plus span, then to offset plus
         // delta. For example, offset 20 with span 3 looks up key 23.
         this.callStack.addPending(instruction);

         assert instruction.isPending();

         int[] offsets = this.callStack.getOffsets(instruction.offset() + instruction.span());
         int i = 0;

         for(int count = offsets.length; i < count; ++i) {
            emitter.emitLink(offset, offsets[i]);
         }

         emitter.emitLink(offset, offset + instruction.delta());
         return index;
      } else {
         return -1;
      }
   }

   @Override
   public final void enterScope(CodeEmitter2 emitter) {
      // Not reentrant: inProgress marks the call and is cleared before returning.
      assert !this.inProgress;

      this.inProgress = true;
      this.currentType = this.typeResolver.defaultType();
      int finallyCount = this.source.finallyCount;
      // Pairs are emitted only when finally code exists, starting finallyCount before codeEnd;
      // codeEnd 100 with finallyCount 6 starts at 94. The callback ignores every pair.
      if (finallyCount > 0) {
         emitter.emitPairs(this.source.codeEnd - finallyCount, this.metadata.scope(), (BiConsumer<Integer, Tag>)MethodCompiler::ignorePair);
      }

      this.inProgress = false;
   }

   public static void ignorePair(Integer value, Tag tag) {
   }

   @Override
   public final void emitTry(int first, int key, CodeEmitter2 emitter) {
      emitter.emitCatch(first, this.labels.getSize(key), this.labels.getLongValue(key), this.labels.getTypeArray(key));
   }

   @Override
   public final int targetOf(int index) {
      Instruction instruction = this.source.instructions[index];
      // Only Switch instructions have a target; every other kind returns -1.
      return instruction instanceof Switch ? ((Switch)instruction).target : -1;
   }

   @Override
   public final int size() {
      return this.source.instructions.length;
   }

   @Override
   public final int offsetOf(int index) {
      return this.source.instructions[index].offset();
   }

   @Override
   public final int indexOf(int offset) {
      // An offset missing from indexMap yields null, and unboxing it throws NullPointerException.
      return (Integer)this.indexMap.get(offset);
   }

   @Override
   public final boolean inRange(int offset) {
      // Only the upper bound is checked, so any offset below codeEnd counts as in range.
      return offset < this.source.codeEnd;
   }

   @Override
   public final void noopEnd(CodeEmitter2 emitter) {
   }

   @Override
   public final ChainNode currentTypeOf() {
      return this.currentType;
   }

   /**
    * No marks are produced: markAt, endMarkAt and nullLabel all return null.
    */
   @Override
   public final Mark markAt(int index) {
      return null;
   }

   @Override
   public final Mark endMarkAt(int index) {
      return null;
   }

   @Override
   public final Mark nullLabel(int first, int second) {
      return null;
   }

   @Override
   public final void noopCall(CodeEmitter2 emitter, int first, int second, boolean flag) {
   }

   @Override
   public final PairLists currentBlockOf(CodeEmitter2 emitter) {
      return this.currentBlock;
   }

   @Override
   public final boolean isDirty() {
      // Relies on enterBlock having run at least once, since currentPart starts as null.
      return this.inProgress || this.currentPart.isJump();
   }

   @Override
   public final boolean isLive(Mark mark) {
      // Every mark is treated as live.
      return true;
   }
}
