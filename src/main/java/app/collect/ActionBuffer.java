/*
 * Buffers the results of a visitor pass and releases them in a fixed order later. Pair, strict and
 * static contexts go to sink.handle with this buffer passed along, so the sink can call back into
 * the defer and put methods. Class, native, sync, if, catch and import contexts go straight to
 * sink.emit. Element infos are turned into name/type refs. Deferred work builds up in three
 * collections until flushAll drains them into one list.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;
import analysis.resolve.TypeMember;

public final class ActionBuffer extends VisitorBase {
   /**
    * Declared true, so every check written as !assertionsOff && ... is false and never throws; the
    * visit and assert methods that use it then do nothing.
    */
   private static final boolean assertionsOff = true;
   public final SinkStage sink;
   /**
    * Keyed by each entry's source key. LinkedHashMap keeps first-insertion order, and putting the
    * same key again replaces the entry without moving its position.
    */
   public final LinkedHashMap pendingByKey = new LinkedHashMap<>();
   public final ArrayList finalQueue = new ArrayList<>();
   public final ArrayList pendingQueue = new ArrayList<>();

   public ActionBuffer(SinkStage out) {
      sink = out;
   }

   public ActionBuffer(SinkStage out, int unused) {
      this(out);
   }

   @Override
   public final void visitPair(Context2 ctx, Context2 c) {
      sink.handle(ctx, this);
   }

   @Override
   public final void visitStrict(Context2 ctx, Context2 c) {
      sink.handle(ctx, this);
   }

   @Override
   public final void visitClass(Context2 c) {
      sink.emit(c);
   }

   @Override
   public final void visitNative(Context2 c) {
      sink.emit(c);
   }

   @Override
   public final void visitSync(Context2 c) {
      sink.emit(c);
   }

   @Override
   public final void visitIf(Context2 c) {
      sink.emit(c);
   }

   @Override
   public final void visitCatch(Context2 c) {
      sink.emit(c);
   }

   @Override
   public final void visitImport(Context2 c) {
      sink.emit(c);
   }

   @Override
   public final void visitThis(Context2 c) {
      if (!assertionsOff) {
         throw new AssertionError();
      }
   }

   @Override
   public final void visitStatic(Context2 c) {
      sink.handle(c, this);
   }

   @Override
   public final void visitNew(Context2 c) {
      if (!assertionsOff) {
         throw new AssertionError();
      }
   }

   @Override
   public final void visitPrivate(Context2 c) {
      if (!assertionsOff) {
         throw new AssertionError();
      }
   }

   @Override
   public final void visitFinalPair(Context2 r, Context2 r2) {
      return;
   }

   @Override
   public final void visitMemberA(TypeMember m) {
      return;
   }

   @Override
   public final void visitElement(ElementInfo d) {
      // Only the element's name and type are kept, packed into a ref for the sink.
      sink.emitRef(ElementRef.of(d.getName(), d.getType()));
   }

   @Override
   public final void visitMemberB(TypeMember m) {
      return;
   }

   @Override
   public final void deferPending(Pending p, Context2 c) {
      // Each deferral holds the monitor of the collection it adds to, so adds from several
      // visiting threads do not interleave inside the list or map.
      synchronized (pendingQueue) {
         pendingQueue.add(p);
      }
   }

   @Override
   public final void putPending(PendingEntry e) {
      synchronized (pendingByKey) {
         if (!assertionsOff && pendingByKey.containsKey(e.source().key()))
            throw new AssertionError();
         pendingByKey.put(e.source().key(), e);
      }
   }

   @Override
   public final void deferFinal(FinalEntry e, Context2 c) {
      synchronized (finalQueue) {
         finalQueue.add(e);
      }
   }

   @Override
   public final void visitMemberC(TypeMember m) {
      return;
   }

   @Override
   public final void visitMemberD(TypeMember m) {
      return;
   }

   public final void flushPending(ClassContext c, Consumer out) {
      // The first pass applies every source before the second pass applies or emits any target, so
      // a target never goes out while a later source is still unapplied. Both passes walk
      // insertion order.
      pendingByKey.values().forEach(e -> applyPendingEntry(c, (PendingEntry) e));
      pendingByKey.values().forEach(e -> flushPendingEntry(c, out, (PendingEntry) e));
      // Emptied after flushing, so a second flush finds nothing and assertEmpty holds.
      pendingByKey.clear();
   }

   public final void flushFinal(FlushScope ctx, Consumer out) {
      // ArrayList.sort is stable, so entries with equal order keep the order in which they were
      // deferred.
      finalQueue.sort(Comparator.comparing(FinalEntry::order));
      Iterator<FinalEntry> it = finalQueue.iterator();

      while(it.hasNext()) {
         FinalEntry e = it.next();
         // Each entry's action runs before its own outputs are emitted, and before the next entry
         // is touched.
         e.action.run(ctx, out);
         e.outputs().emitTo(out);
      }

      finalQueue.clear();
   }

   public final void assertEmpty() {
      if (!assertionsOff && !pendingByKey.isEmpty())
         throw new AssertionError();
      else if (!assertionsOff && !finalQueue.isEmpty())
         throw new AssertionError();
      else if (!assertionsOff && !pendingQueue.isEmpty())
         throw new AssertionError();
   }

   /**
    * Drains in a fixed order: keyed pending entries, then final entries by order, then queued
    * Pending items. Each step clears its buffer, and every output ends up in the returned list.
    */
   public final ArrayList flushAll(ClassContext classCtx, FlushScope flushCtx) {
      ArrayList v = new ArrayList<>();
      this.flushPending(classCtx, v::add);
      this.flushFinal(flushCtx, v::add);
      Consumer<Context2> sink = v::add;
      Iterator<Pending> it = pendingQueue.iterator();

      while(it.hasNext()) {
         Pending pe = it.next();
         // prepare runs before the item's outputs are read.
         pe.prepare();
         pe.outputs().emitTo(sink);
      }

      pendingQueue.clear();
      return v;
   }

   public static void flushPendingEntry(ClassContext classCtx, Consumer sink, PendingEntry e) {
      // The target is applied with the entry's own key and is then handed to the sink as the
      // emitted value.
      e.target().apply(e.key(), classCtx);
      sink.accept(e.target());
   }

   public static void applyPendingEntry(ClassContext classCtx, PendingEntry e) {
      // The source is applied with the key of its target's annotations, which ties the pair
      // together before flushPendingEntry applies the target.
      e.source().apply(e.target().annotations().key(), classCtx);
   }

}
