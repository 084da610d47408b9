package app.collect;

import java.util.HashMap;

import bytecode.decode.Reference;
import bytecode.decode.Variant;

/**
 * Entries keyed by the end offset of a block, plus forward references that wait for the entry at their offset.
 */
public final class OffsetTable {

  public final HashMap pending = new HashMap();
  public final HashMap entries = new HashMap();

  // fills the entry at the reference's offset, or keeps the reference until that entry is added
  public final void mergeEntry(Variant ref) {
    // A reference that arrives before its entry is parked in pending; a second one for the same
    // offset replaces the first.
    int offset = ref.offset();
    OffsetEntry entry = (OffsetEntry)entries.get(offset);

    if (entry == null) {
      pending.put(offset, ref);
    } else {
      entry.size = ref.size;
      entry.longValue = ref.data;
      entry.typeArray = ref.typeArray;
    }
  }

  // end offsets must be unique
  public final void addEntry(Reference block) {
    int offset = block.offset();
    // Only checked with assertions on; otherwise a duplicate end offset silently replaces the
    // earlier entry.
    assert !entries.containsKey(offset + block.span());
    entries.put(offset + block.span(), new OffsetEntry(0));
    // Keyed by end offset, e.g. offset 10 and length 4 give key 14, which also resolves a parked
    // reference.
    if (pending.containsKey(offset + block.span())) {
      mergeEntry((Variant)pending.remove(offset + block.span()));
    }
  }

  public final short[] getTypeArray(int offset) {
    // Throws NullPointerException when no entry has this end offset.
    return ((OffsetEntry)entries.get(offset)).typeArray;
  }

  public final void clear() {
    // Pending references survive this call.
    entries.clear();
  }

  public final int getSize(int offset) {
    return ((OffsetEntry)entries.get(offset)).size;
  }

  public final long getLongValue(int offset) {
    return ((OffsetEntry)entries.get(offset)).longValue;
  }
}
