/*
 * Presents a read-only multimap over an existing map from each key to a collection of its values,
 * with the total entry count supplied by the caller. Lookups, key set, hash code and string form
 * come from that map; iteration and spliterators expand each key's collection into one entry per
 * value. Mutating calls throw UnsupportedOperationException.
 */
package app.collect;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Spliterator;
import java.util.function.Function;

public abstract class MultimapView extends AbstractMultimap implements Serializable {
   public final transient ImmutableMapBase delegate;
   /**
    * Returned by size as given and never recounted, so it must equal the sum of the value
    * collections' sizes.
    */
   public final transient int entryCount;

   public MultimapView(int entryCount, ImmutableMapBase delegate) {
      this.delegate = delegate;
      this.entryCount = entryCount;
   }

   @Override
   public final boolean containsKey(Object key) {
      return this.delegate.containsKey(key);
   }

   @Override
   public final boolean containsEntry(Object key, Object value) {
      // An absent key gives null, which yields false instead of an exception.
      Collection values = (Collection)this.toMap().get(key);
      return values != null && values.contains(value);
   }

   @Override
   public final Collection createValues() {
      return new Values(this);
   }

   @Override
   public final int hashCode() {
      return this.delegate.hashCode();
   }

   @Override
   public final int size() {
      return this.entryCount;
   }

   @Override
   public final Map createMap() {
      throw new AssertionError("should never be called");
   }

   @Override
   public final Set entries() {
      throw new AssertionError("unreachable");
   }

   @Override
   public final CountedEntries getCache() {
      return (CountedEntries)super.getCache();
   }

   @Override
   public final CountedEntries createEntries() {
      return new CountedView(this);
   }

   @Override
   public final Iterator createIterator() {
      return new EntryIterator(this);
   }

   @Override
   public final Spliterator createSpliterator() {
      // Flattens the delegate's entries, turning each into a spliterator of key-value pairs
      // through entrySpliterator.
      return SpliteratorUtils.flatMap(this.delegate.entrySet().spliterator(), (Function<Map.Entry, Spliterator>) MultimapView::entrySpliterator, 64, this.entryCount);
   }

   @Override
   public final Map toMap() {
      return this.delegate;
   }

   @Override
   public final Set keySet() {
      return this.delegate.keySet();
   }

   @Override
   public final boolean remove(Object key, Object value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void clear() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final String toString() {
      return this.toMap().toString();
   }

   public static Map.Entry entryOf(Object key, Object value) {
      return new ImmutableEntry(key, value);
   }

   public static Spliterator entrySpliterator(Map.Entry entry) {
      Object key = entry.getKey();
      Spliterator values = ((Collection)entry.getValue()).spliterator();
      // Pairs the key with every value of its collection, so key k with values a and b yields (k,
      // a) then (k, b).
      return SpliteratorUtils.transform(values, (value) -> {
         return entryOf(key, value);
      });
   }

   @Override
   public final Collection values() {
      return (ImmutableCollection)super.values();
   }
}
