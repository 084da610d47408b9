/*
 * Static helpers for counted collections, where each element carries a count: a sorted snapshot of
 * the entries, a stream of elements repeated by their counts, a count-by-count equality test, and
 * passing one collection's elements into another.
 */
package app.collect;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.Spliterator;
import java.util.function.Function;

public abstract class MapEntries
{
  /**
   * Sorts an array copy of the entry set, so the source itself is not reordered; an empty source
   * gives the shared CountedSnapshot.EMPTY.
   */
  public static CountedSnapshot sortedEntries(CountedCollection source)
  {
    CountedEntry[] entries = source.entrySet().toArray(new CountedEntry[0]);
    Arrays.sort(entries, DescendingComparator.INSTANCE);
    Collection collection = Arrays.asList(entries);
    return collection.isEmpty() ? CountedSnapshot.EMPTY : CountedSnapshot.create(collection);
  }
  
  public static Spliterator spliteratorOf(CountedCollection collection)
  {
    // Each entry expands to count copies of its element, and collection.size() is given as the
    // total size.
    Spliterator spliterator = collection.entrySet().spliterator();
    // keeps ORDERED, NONNULL and IMMUTABLE of the entry spliterator and adds SIZED
    return SpliteratorUtils.flatMap(spliterator,
      (Function<CountedEntry, Spliterator>) e -> entrySpliterator(e), spliterator
      .characteristics() & 0x510 | 0x40, collection.size());
  }
  
  public static Spliterator entrySpliterator(CountedEntry entry)
  {
    // A count of 2 for x yields x, x; a negative count makes nCopies throw
    // IllegalArgumentException.
    return Collections.nCopies(entry.getCount(), entry.getElement()).spliterator();
  }
  
  public static boolean equalsMultimap(CountedCollection m1, Object obj)
  {
    if (obj == m1) {
      return true;
    }
    if ((obj instanceof CountedCollection))
    {
      CountedCollection m2 = 
        (CountedCollection)obj;
      
      // Equal totals and equal numbers of distinct entries, plus a matching count for every entry
      // of m2, leave no element of m1 unmatched.
      if ((m1.size() == m2.size()) && (m1.entrySet().size() == m2.entrySet().size()))
      {
        for (CountedEntry entry : (Set<? extends CountedEntry>)m2.entrySet()) {
          if (m1.countFor(entry.getElement()) != entry.getCount()) {
            return false;
          }
        }
        return true;
      }
    }
    return false;
  }
  
  public static boolean containsAllValues(CountedCollection collection, Collection obj)
  {
    Objects.requireNonNull(collection);
    Objects.requireNonNull(obj);
    // A CountedCollection argument is passed over pair by pair through containsAllPairs; an empty
    // argument returns false on both paths without touching the collection.
    if ((obj instanceof CountedCollection)) {
      return containsAllPairs(collection, (CountedCollection)obj);
    }
    if (obj.isEmpty()) {
      return false;
    }
    return Iterators.addAll(collection, obj.iterator());
  }
  
  public static boolean containsAllPairs(CountedCollection m1, CountedCollection m2)
  {
    if (m2.isEmpty()) {
      return false;
    }
    m2.forEachIndexed((element, count) -> m1.insertAt(count, element));
    return true;
  }
}
