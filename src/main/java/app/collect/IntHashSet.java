/*
 * Stores ints in a linear-probing table, with hashes from Hashing.hashInt wrapped by & mask. add,
 * remove and contains start at the hashed slot and step forward until they hit an equal key or an
 * empty slot. removeAt shifts later keys of a cluster back so that no probe chain is broken. count
 * includes zero. add grows the table through rehash once count passes threshold, and removals
 * halve it when count falls below a quarter of threshold. Serialization writes the elements, and
 * reading rebuilds the transient table from them.
 */
package app.collect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;

/**
 * Open-addressing set of ints. The key 0 marks an empty slot, so its presence is tracked by {@code hasZero}.
 */
public final class IntHashSet extends AbstractIntSet implements Serializable {
   /**
    * Has capacity + 1 slots; masked probe positions stay within the first capacity slots.
    */
   public transient int[] table;
   public transient int capacity;
   public transient int mask;
   public transient boolean hasZero;
   /**
    * Includes zero when hasZero is set; together with loadFactor it is the only serialized field,
    * so readObject learns from it how many ints follow.
    */
   public int count;
   public final float loadFactor;
   public transient int threshold;

   @Override
   public final int size() {
      return this.count;
   }

   @Override
   public final boolean add(int value) {
      // Zero never goes into the table, since 0 marks an empty slot; it is recorded only by the
      // flag.
      if (value == 0) {
         if (this.hasZero) {
            return false;
         }

         this.hasZero = true;
      } else {
         int[] table = this.table;
         // Probing stops either at an empty slot, which becomes the insert position, or at an
         // equal key, which means a duplicate and makes add return false.
         int pos = Hashing.hashInt(value) & this.mask;
         int current = table[pos];
         if (current != 0) {
            if (current == value) {
               return false;
            }

            while (true) {
               pos = pos + 1 & this.mask;
               current = table[pos];
               if (current == 0) {
                  break;
               }

               if (current == value) {
                  return false;
               }
            }
         }

         table[pos] = value;
      }

      int oldCount = this.count;
      int newCount = this.count = oldCount + 1;
      // The check uses the count from before this insert: with threshold 12, adding when count is
      // 12 makes it 13 and triggers a rehash sized for count + 1.
      if (oldCount >= this.threshold) {
         this.rehash(Hashing.capacity(newCount + 1, this.loadFactor));
      }

      return true;
   }

   @Override
   public final boolean addAll(Collection collection) {
      // Pre-sizes the table before super.addAll inserts element by element. At load factor 0.5 or
      // less it sizes for the incoming collection alone. Otherwise it sizes for incoming plus
      // current, clamped to 2..2^30: for example, 20 incoming plus 10 present at 0.75 gives
      // ceil(30 / 0.75) = 40 before nextPowerOfTwo. The table only ever grows here.
      if (this.loadFactor <= 0.5) {
         int needed = Hashing.capacity(collection.size(), this.loadFactor);
         if (needed > this.capacity) {
            this.rehash(needed);
         }
      } else {
         int count = this.count;
         int needed = (int)Math.min(1073741824L,
               Math.max(2L, Hashing.nextPowerOfTwo((long)Math.ceil((long)(collection.size() + count) / this.loadFactor))));
         if (needed > this.capacity) {
            this.rehash(needed);
         }
      }

      return super.addAll(collection);
   }

   @Override
   public final void clear() {
      // An empty set skips the fill; capacity and threshold are kept.
      if (this.count == 0) {
         return;
      }

      this.count = 0;
      this.hasZero = false;
      Arrays.fill(this.table, 0);
   }

   @Override
   public final boolean isEmpty() {
      boolean empty;
      if (this.count == 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   /**
    * Rebuilds every key into a table of newCapacity + 1 slots and re-probes each one with the new
    * mask.
    */
   public final void rehash(int newCapacity) {
      int[] table = this.table;
      int newMask = newCapacity - 1;
      int[] newTable = new int[newCapacity + 1];
      int i = this.capacity;
      // Zero is not in the table, so one fewer key needs finding; the scan stops as soon as the
      // last key is placed.
      int j = this.hasZero ? this.count - 1 : this.count;

      int h;
      // Walks the old slots downward from capacity - 1, skipping empty ones; the for update stores
      // the key into slot h found in the body.
      for(; j-- != 0; newTable[h] = table[i]) {
         while(true) {
            --i;
            if (table[i] != 0) {
               break;
            }
         }

         h = Hashing.hashInt(table[i]) & newMask;
         if (newTable[h] != 0) {
            do {
               h = (h + 1 & newMask);
            } while(newTable[h] != 0);
         }
      }

      this.capacity = newCapacity;
      this.mask = newMask;
      // The threshold is recomputed so that later grow and shrink checks use the new capacity.
      this.threshold = Hashing.threshold(this.capacity, this.loadFactor);
      this.table = newTable;
   }

   @Override
   public final boolean remove(int value) {
      // Zero is removed by clearing hasZero and zeroing the extra last slot.
      if (value == 0) {
         if (this.hasZero) {
            this.hasZero = false;
            int[] table = this.table;
            int capacity = this.capacity;
            table[capacity] = 0;
            // Halves the table when count drops below a quarter of threshold, but only when
            // capacity is above 16; with threshold 48, a removal down to 11 shrinks it.
            if (--this.count < this.threshold / 4 && capacity > 16) {
               this.rehash(capacity / 2);
            }

            return true;
         } else {
            return false;
         }
      } else {
         // This uses the same probe as add. An empty slot proves absence because removeAt leaves
         // no gaps inside a cluster.
         int[] table = this.table;
         int pos = Hashing.hashInt(value) & this.mask;
         int current = table[pos];
         if (current == 0) {
            return false;
         } else if (value == current) {
            this.removeAt(pos);
            return true;
         } else {
            do {
               pos = (pos + 1 & this.mask);
               current = table[pos];
               if (current == 0) {
                  return false;
               }
            } while(value != current);

            this.removeAt(pos);
            return true;
         }
      }
   }

   /**
    * Deletes by backward shift, without tombstones. It scans forward from the gap at pos; the
    * first key that may legally move fills the gap, and that key's old slot becomes the new gap.
    * The first empty slot ends the cluster, and the last gap is then zeroed before the shrink
    * check.
    */
   public final void removeAt(int pos) {
      --this.count;
      int[] table = this.table;

      while(true) {
         int next = pos + 1 & this.mask;

         while(true) {
            int current = table[next];
            if (current == 0) {
               table[pos] = 0;
               if (this.count < this.threshold / 4) {
                  int capacity = this.capacity;
                  if (capacity > 16) {
                     this.rehash(capacity / 2);
                  }
               }

               return;
            }

            int mask = this.mask;
            int slot = Hashing.hashInt(current) & mask;
            // move the entry into the gap unless its home slot lies cyclically within (pos, next]
            if (pos <= next ? pos >= slot || slot > next : pos >= slot && slot > next) {
               // Example with mask 7: gap at 6 and next wrapped to 0. A key with home 5 moves,
               // since 6 >= 5 and 5 > 0. A key with home 7 stays, since 6 >= 7 fails.
               table[pos] = current;
               pos = next;
               break;
            }

            next++;
            next &= mask;
         }
      }
   }

   @Override
   public final boolean contains(int value) {
      // Zero is answered from the flag. Other keys follow add's probe and stop at the first empty
      // slot.
      if (value == 0) {
         return this.hasZero;
      }

      int[] table = this.table;
      int pos = Hashing.hashInt(value) & this.mask;
      int current = table[pos];
      if (current == 0) {
         return false;
      }

      if (value == current) {
         return true;
      }

      do {
         pos = (pos + 1 & this.mask);
         current = table[pos];
         if (current == 0) {
            return false;
         }
      } while(value != current);

      return true;
   }

   @Override
   public final Cursor iterator() {
      return new SetCursor(this, 0);
   }

   @Override
   public final int hashCode() {
      // Sums the nonzero keys, with int overflow wrapping. Zero adds nothing, so only count - 1
      // keys are sought when hasZero is set. The sum ignores slot order, so equal sets hash alike
      // whatever their table layout.
      int remaining = this.hasZero ? this.count - 1 : this.count;
      int index = 0;
      int sum = 0;

      while(remaining-- != 0) {
         while(true) {
            int current = this.table[index];
            if (current != 0) {
               sum += current;
               ++index;
               break;
            }

            ++index;
         }
      }

      return sum;
   }

   @Override
   public final boolean addAllFrom(Collection2 collection) {
      // Uses the same pre-sizing as addAll before delegating to super.addAllFrom.
      if (this.loadFactor <= 0.5) {
         int needed = Hashing.capacity(collection.size(), this.loadFactor);
         if (needed > this.capacity) {
            this.rehash(needed);
         }
      } else {
         int count = this.count;
         int needed = (int)Math.min(1073741824L,
               Math.max(2L, Hashing.nextPowerOfTwo((long)Math.ceil((long)(collection.size() + count) / this.loadFactor))));
         if (needed > this.capacity) {
            this.rehash(needed);
         }
      }

      return super.addAllFrom(collection);
   }

   public IntHashSet(int expected) {
      // Sizes the table for the expected elements at load factor 0.75, plus one extra slot.
      if (expected < 0) {
         throw new IllegalArgumentException("The expected number of elements must be nonnegative");
      } else {
         this.loadFactor = 0.75F;
         int size = Hashing.capacity(expected, 0.75F);
         this.capacity = size;
         this.mask = size - 1;
         this.threshold = Hashing.threshold(size, 0.75F);
         this.table = new int[this.capacity + 1];
      }
   }

   @Override
   public final Object clone() {
      IntHashSet copy;
      try {
         copy = (IntHashSet)super.clone();
      } catch (CloneNotSupportedException e) {
         throw new InternalError();
      }

      // The array is cloned so the two sets do not share slot storage.
      copy.table = this.table.clone();
      copy.hasZero = this.hasZero;
      return copy;
   }

   public IntHashSet(UnmodifiableSet source) {
      // Sized for the source's element count before its contents are added.
      this(source.size());
      this.addAllFrom(source);
   }

   public IntHashSet() {
      this(16);
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      // The default write covers count and loadFactor; the elements follow as raw ints in
      // iteration order.
      out.defaultWriteObject();
      for (Cursor it = this.iterator(); it.hasNext(); ) {
         out.writeInt(it.nextInt());
      }
   }

   /** Rebuilds the table from the written elements: rehash of the empty set sizes it as the constructor does. */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      in.defaultReadObject();
      int n = this.count;
      // Reset because each add below increments count again; n keeps how many ints to read.
      this.count = 0;
      this.rehash(Hashing.capacity(n, this.loadFactor));
      while (n-- != 0) {
         this.add(in.readInt());
      }
   }
}
