/*
 * Pairs instructions with Constants that carry relative offsets, keyed by position. An instruction
 * registers an entry at its end position with its start as base, and a Constant whose offset
 * equals that key has its offsets rebased onto the base. Whichever side arrives first waits for
 * the other: entries in entriesByKey, Constants in pendingByKey.
 */
package app.collect;

import java.util.HashMap;

import bytecode.decode.Constant;
import bytecode.decode.Instruction;

public class LabelOffsetTable {
    public final HashMap pendingByKey = new HashMap();
    public final HashMap entriesByKey = new HashMap();

    public void addPending(Instruction pending) {
        int start = pending.offset();
        // The key is the end position, e.g. offset 10 plus span 4 gives key 14.
        int key = pending.span() + start;
        final OffsetEntry entry = new OffsetEntry(start);
        entriesByKey.put(Integer.valueOf(key), entry);

        if (pendingByKey.containsKey(Integer.valueOf(key))) {
            mergeEntry((Constant) pendingByKey.remove(Integer.valueOf(key)));
        }
    }


    public void mergeEntry(Constant fontFace) {
        final int start = fontFace.offset();
        OffsetEntry entry = (OffsetEntry)entriesByKey.get(start);

        // No entry yet, so the Constant is parked until addPending registers a matching key.
        if (entry == null) {
            pendingByKey.put(Integer.valueOf(start), fontFace);
        } else {
            int offsets[] = fontFace.getOffsets();
            int count = offsets.length;
            int newOffsets[] = new int[count];

            for (int i = 0; i < count; i++) {
                // Each relative offset is shifted by the entry's base; base 10 and offsets [0, 6]
                // become [10, 16].
                newOffsets[i] = entry.base + offsets[i];
            }

            entry.offsets = newOffsets;
            entry.indexes = fontFace.getIndexes();
            fontFace.release();
        }
    }


   /**
    * Throws NullPointerException when no entry exists for the key.
    */
   public int[] getOffsets(int key) {
      return ((OffsetEntry)this.entriesByKey.get(key)).offsets;
   }

   /**
    * Only entries are dropped; Constants still parked in pendingByKey remain.
    */
   public final void clearAll() {
      this.entriesByKey.clear();
   }

   public int[] getIndexes(int key) {
      return ((OffsetEntry)this.entriesByKey.get(key)).indexes;
   }
}
