package app.code;

import java.util.BitSet;

import app.labels.FixedList;
import app.types.Type;
import app.types.TypeList;

/**
 * Instruction frame.
 */
public final class Frame extends FixedList implements TypeList {
  /**
   * Shared zero-length frame. removeIndices, pop and dropFirst return it whenever their result
   * would be empty, so callers may get this one instance whatever the source's immutability.
   */
  public static final Frame EMPTY = new Frame(0);

  /**
   * Create a frame with a single value.
   *
   * @param source the value
   * @return the frame
   */
  public static Frame ofOne(LocalItem source) {
    final Frame out = new Frame(1);
    out.setValueAt(0, source);
    return out;
  }

  /**
   * Create a frame with two values.
   *
   * @param first the first value
   * @param second the second value
   * @return the frame
   */
  public static Frame ofTwo(LocalItem first, LocalItem second) {
    final Frame out = new Frame(2);
    out.setValueAt(0, first);
    out.setValueAt(1, second);
    return out;
  }

  /**
   * Reassigns the registers of this frame's values in sequence, starting at the offset.
   * Whenever a seen slot is found within the mapping, the old slot is then kept in the results.
   *
   * @param offset the offset for the newly applied params
   * @param isStatic if the first reassigned value should not advance the offset
   * @param seenSlots the slots whose values are kept as they are
   * @return the new frame
   */
  public Frame merge(int offset, boolean isStatic, BitSet seenSlots) {
    final int size = size();
    // An empty frame is returned as it is, not copied.
    if (size == 0) {
      return this;
    }
    // Values are merged strictly in index order, because each reassigned value advances the
    // running offset used by the next one.
    final Merge merge = new Merge(this, seenSlots, offset, isStatic);
    for (int i = 0; i < size; i++) {
      Merge.step(merge, i);
    }
    return Merge.complete(merge);
  }

  /** @return the total number of local slots occupied by this frame */
  public int totalSize() {
    // Counts slots, not values. A value of slot count 2 followed by one of count 1 gives 3, while
    // size() gives 2.
    int total = 0;
    final int size = size();
    for (int i = 0; i < size; i++) {
      total += getType(i).getSlotCount();
    }
    return total;
  }

  /**
   * Gets the index of the first logical value that occupies the physical index that is specified.
   *
   * @param localIndex the local register index
   * @return the index of the local that starts at the specified index
   */
  public int indexOf(int localIndex) {
    final int end = size();
    // Matches only a value's start register. A register covered by the second slot of a wide value
    // yields -1, the same as no match.
    for (int i = 0; i < end; i++) {
      final LocalItem value = valueAt(i);
      if (value.getReg() == localIndex) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Maps each index of slot to a new index with the specified offset.
   *
   * @param offset the offset to apply
   * @return the new frame
   */
  public Frame remapLocals(int offset) {
    final int size = size();
    if (size == 0) {
      return this;
    }
    final Frame out = new Frame(size);
    for (int i = 0; i < size; i++) {
      final LocalItem value = (LocalItem) getOrNull(i);
      // Null entries stay null in the copy instead of being offset.
      if (value != null) {
        out.set(i, value.offsetBy(offset));
      }
    }
    // The copy keeps the source's immutable flag. The other copying methods follow the same rule.
    if (isImmutable()) {
      out.setImmutable();
    }
    return out;
  }

  /**
   * Removes the values from the frame that map to any of the specified slots.
   *
   * @param seenSlots the seen slots
   * @return the new frame
   */
  public Frame removeIndices(BitSet seenSlots) {
    // Bits in seenSlots are indices into this frame, and the result size assumes each set bit
    // names an existing index. With size 4 and bits {1, 3}, the result holds old values 0 and 2.
    final int newSize = size() - seenSlots.cardinality();
    if (newSize == 0) {
      return EMPTY;
    }
    final Frame frame = new Frame(newSize);
    // j advances only on a copy, so the kept values close up without gaps.
    for (int i = 0, j = 0; i < size(); i++) { // The index of the returned frame may differ
      if (!seenSlots.get(i)) { // Copy if the index is not masked
        frame.set(j++, getOrNull(i));
      }
    }
    if (isImmutable()) {
      frame.setImmutable();
    }
    return frame;
  }

  /**
   * Pops the last value from the frame, removing it.
   *
   * @return a copy with the value removed
   */
  public Frame pop() {
    // The last value is dropped, and a one-value frame gives EMPTY.
    final int newSize = size() - 1;
    if (newSize == 0) {
      return EMPTY;
    }
    final Frame frame = new Frame(newSize);
    for (int i = 0; i < newSize; i++) {
      frame.set(i, getOrNull(i));
    }
    if (isImmutable()) {
      frame.setImmutable();
    }
    return frame;
  }

  /**
   * Push a new value onto the frame.
   *
   * @param source the value to push
   * @return the new frame with the value at the start
   */
  public Frame push(LocalItem source) {
    final int size = size();
    final Frame frame = new Frame(size + 1);
    for (int i = 0; i < size; i++) {
      // Existing values shift up by one so the new value lands at index 0, not at the end.
      frame.set(i + 1, getOrNull(i));
    }
    frame.set(0, source); // push to start
    if (isImmutable()) {
      frame.setImmutable();
    }
    return frame;
  }

  /**
   * Drops the first value on the frame, returning a copy without it.
   *
   * @return a copy of the frame with the value dropped
   */
  public Frame dropFirst() {
    int newSize = size() - 1;
    if (newSize == 0) {
      return EMPTY;
    }
    final Frame frame = new Frame(newSize);
    for (int i = 0; i < newSize; i++) {
      // Reads from i + 1 so every remaining value moves down one index.
      frame.set(i, getOrNull(i + 1));
    }
    if (isImmutable()) {
      frame.setImmutable();
    }
    return frame;
  }

  /** @param limit the limit of the frame, or how many values it can contain */
  public Frame(int limit) {
    super(limit);
  }

  /**
   * Static accessors that Merge uses to read and write raw entries.
   */
  public static void setValue(Frame frame, int index, Object value) {
    frame.set(index, value);
  }

  public static Object getValue(Frame frame, int index) {
    return frame.getOrNull(index);
  }

  @Override
  public Type getType(int index) {
    return valueAt(index).getType().getType();
  }

  @Override
  public TypeList withAddedType(Type type) {
    // Frames have a fixed length, so adding a type is refused.
    throw new UnsupportedOperationException("unsupported");
  }

  /**
   * Gets the value at the specified index.
   *
   * @param localIndex the index to check for
   * @return the value at the index.
   */
  public LocalItem valueAt(int localIndex) {
    return (LocalItem) getOrNull(localIndex);
  }

  /**
   * Sets a value at the specified index.
   *
   * @param localIndex the index
   * @param source the value to set
   */
  public void setValueAt(int localIndex, LocalItem source) {
    set(localIndex, source);
  }

  /** Base frame merger */
  public static class Merge {
    public final Frame source;
    public final BitSet skip;
    public final Frame result;
    public int offset;
    public boolean first;

    /**
     * Create a new merger.
     *
     * @param frame       the frame to merge
     * @param seenSlots   the seen slots
     * @param offset      the offset to apply
     * @param isStatic    if the first reassigned value should not advance the offset
     */
    public Merge(Frame frame, BitSet seenSlots, int offset, boolean isStatic) {
      this.source = frame;
      this.skip = seenSlots;
      this.offset = offset;
      // The result has the same length as the source, and mergeAt writes every index.
      result = new Frame(frame.size());
      first = isStatic;
    }

    public final void mergeAt(int index, LocalItem source) {
      // True when no skip set is given or the index is not in it. Only such values get a new
      // register; the rest keep theirs.
      final boolean seen = skip == null || !skip.get(index);
      if (seen) {
        source = source.withReg(this.offset);
        // While first holds, the value gets the current offset without advancing it, so the next
        // reassigned value reuses the same register. Without the static flag, offset 1 and widths
        // 1 then 2 give registers 1 and 2 and leave the offset at 4.
        if (!first) {
          this.offset += source.typeWidth();
        }
      }
      // Cleared after every index, including skipped ones, so a skipped value at index 0 consumes
      // the static flag.
      first = false;
      Frame.setValue(result, index, source);
    }

    public final Frame finish() {
      if (source.isImmutable()) {
        result.setImmutable();
      }
      return result;
    }

    public final void mergeIndex(int index) {
      mergeAt(index, (LocalItem) Frame.getValue(source, index));
    }

    public static void step(Merge merge, int index) {
      merge.mergeIndex(index);
    }

    public static Frame complete(Merge merge) {
      return merge.finish();
    }
  }
}
