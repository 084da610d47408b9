/*
 * Records lazy values per owner instruction and slot, creating each on first request and then
 * applying an action to it. Entries keep insertion order per owner, and slots of resolved constant
 * entries are remembered in a set that isNotRecorded queries.
 */
package app.collect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

public final class SourceIndex {
   public final LinkedHashMap byOwner = new LinkedHashMap();
   public final Set visited = Sets.newSet();

   public final void addAbstract(AbstractInstruction owner, Block slot, MethodRef key) {
      this.dispatch(owner, slot, ConstantSource.instance(), (Consumer<LazyValue>) (entry) -> {
         initialize(key, entry);
      });
   }

   public final boolean isNotRecorded(Block slot) {
      return !this.visited.contains(slot);
   }

   public final void addDynamic(AbstractInstruction owner, Block slot) {
      this.dispatch(owner, slot, DynamicSource.instance(), (Consumer<LazyValue>) LazyValue::resolve);
   }

   public final void addConstant(AbstractInstruction owner, Block slot) {
      this.dispatch(owner, slot, ConstantSource.instance(), (Consumer<LazyValue>) LazyValue::resolve);
   }

   public final NestedMap snapshot() {
      return new NestedMap(this.byOwner);
   }

   public final void dispatch(AbstractInstruction owner, Block slot, ValueSource source, Consumer action) {
      // An existing entry is reused, so its source stays the one given on the first call for that
      // owner and slot.
      LazyValue entry = (LazyValue)((Map)this.byOwner.computeIfAbsent(owner, (Function<AbstractInstruction, Map>) SourceIndex::newOwnerMap)).computeIfAbsent(slot, (Function<Block, LazyValue>) (name) -> {
         return newEntry(source, name);
      });
      action.accept(entry);
      // only resolved entries of constant sources count as recorded
      if (source instanceof ConstantSource && entry.isResolved()) {
         // The visited set is keyed by slot alone, so a slot recorded under one owner counts as
         // recorded for every owner.
         this.visited.add(slot);
      }

   }

   public static Map newOwnerMap(AbstractInstruction owner) {
      return new LinkedHashMap();
   }

   public static LazyValue newEntry(ValueSource source, Block slot) {
      return new LazyValue(source);
   }

   public static void initialize(MethodRef key, LazyValue entry) {
      if (!LazyValue.assertionsOff && key == null) {
         throw new AssertionError();
      }
      entry.meta = new MemberMeta(key);
      // Final members get a placeholder cached value; other members leave cached as it was.
      if (java.lang.reflect.Modifier.isFinal(key.getFlags())) {
         entry.cached = Placeholder.value();
      }

   }
}
