/*
 * Keeps, per instruction, a map from block to a lazily resolved value, and prunes it by explicit
 * key sets, by a predicate, or by rewriting each value's source. Removal goes through the outer
 * and inner entry iterators, so entries can be dropped while walking. A LinkedHashMap is taken at
 * construction, so walks follow its insertion order.
 */
package app.collect;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Two-level map from AbstractInstruction to an inner map of Block to LazyValue. Each method here drops an
 * outer entry once its inner map becomes empty.
 */
public final class NestedMap {
   public Map entries;

   public NestedMap(LinkedHashMap entries) {
      this.entries = entries;
   }

   /**
    * For each instruction in removals, deletes the inner entries whose keys appear in the paired
    * map; the paired map's values are ignored.
    */
   public final void removeAll(IdentityHashMap removals) {
      removals.forEach((BiConsumer<AbstractInstruction, Map>) (instruction, keys) -> {
         this.removeKeys(instruction, keys);
      });
   }

   private void removeKeys(AbstractInstruction instruction, Map keys) {
      Map existing = (Map)this.entries.get(instruction);
      // An instruction with no inner map is skipped, so removals for unknown instructions do
      // nothing.
      if (existing != null) {
         keys.keySet().forEach(key -> existing.remove(key));
         if (existing.isEmpty()) {
            this.entries.remove(instruction);
         }
      }

   }

   public final void removeIf(EntryPredicate predicate) {
      Iterator outer = this.entries.entrySet().iterator();

      while(outer.hasNext()) {
         Map.Entry entry = (Map.Entry)outer.next();
         AbstractInstruction instruction = (AbstractInstruction)entry.getKey();
         Map blocks = (Map)entry.getValue();
         Iterator inner = blocks.entrySet().iterator();

         while(inner.hasNext()) {
            Map.Entry blockEntry = (Map.Entry)inner.next();
            // Each instruction, block and value triple for which the predicate is true is removed
            // through the inner iterator.
            if (predicate.test(instruction, (Block)blockEntry.getKey(), (LazyValue)blockEntry.getValue())) {
               inner.remove();
            }
         }

         if (blocks.isEmpty()) {
            outer.remove();
         }
      }
   }

   public final void transformValues(ValueTransformer transformer) {
      Iterator outer = this.entries.entrySet().iterator();

      while(outer.hasNext()) {
         Map.Entry entry = (Map.Entry)outer.next();
         AbstractInstruction instruction = (AbstractInstruction)entry.getKey();
         Map blocks = (Map)entry.getValue();
         Iterator inner = blocks.entrySet().iterator();

         while(inner.hasNext()) {
            Map.Entry blockEntry = (Map.Entry)inner.next();
            Block block = (Block)blockEntry.getKey();
            LazyValue lazyValue = (LazyValue)blockEntry.getValue();
            ValueSource source = lazyValue.source;
            // Deferred entries are left untouched; the assertion, checked only when assertions are
            // enabled, requires the block to match some instruction whose own block is this block.
            if (source instanceof DeferredSource) {
               assert block.matchesAny((candidate) -> {
                  return matchesOwner(block, candidate);
               });
               continue;
            }

            // Anything not deferred must be fixed, and only fixed sources reach the transformer.
            assert source instanceof FixedSource;
            ValueSource transformed = transformer.apply(instruction, block, lazyValue);
            // An entry is dropped when the transformer yields a fixed source, or a constant source
            // for a block that already has a value; any other result replaces the source on the
            // same LazyValue object.
            if (transformed instanceof ConstantSource && block.hasValue() || transformed instanceof FixedSource) {
               inner.remove();
               continue;
            }

            lazyValue.source = transformed;
         }

         if (blocks.isEmpty()) {
            outer.remove();
         }
      }
   }

   /**
    * Tests by reference identity whether the instruction belongs to the given block.
    */
   public static boolean matchesOwner(Block block, AbstractInstruction instruction) {
      return instruction.getBlock() == block;
   }
}
