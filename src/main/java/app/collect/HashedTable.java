/*
 * A bit field sized just wide enough to number its entries; getValue reads its bits out of a value
 * and returns the entry with that code.
 */
package app.collect;

public final class HashedTable extends FlagField {
  public final EncodedConstant[] entries;

  public HashedTable(final int hash, final EncodedConstant[] entries) {
    super(hash, bitWidthOf(entries), 0);
    this.entries = entries;
  }

  /**
   * Width is one more than the highest set bit of length - 1: 5 values give 0b100, so 3 bits; a
   * single value gives 1.
   */
  public static int bitWidthOf(final Object[] values) {
    final int maxHash = values.length - 1;
    if (maxHash == 0) {
      return 1;
    }
    int bitOffset = Integer.SIZE - 1;
    while (bitOffset >= 0) {
      if (((1 << bitOffset) & maxHash) != 0) {
        return bitOffset + 1;
      }
      bitOffset--;
    }
    throw new IllegalStateException(
        StringBuf.newBuilder("Empty enum: ").append(values.getClass()).toString());
  }

  @Override
  public final Object getValue(final int bucket) {
    // E.g. width 3, offset 2, bucket 0b10110 gives 0b101 = 5, matched against the entry codes; no
    // match gives null.
    final int mask = (1 << bitWidth) - 1;
    final int hash = (bucket & (mask << offset)) >> offset;
    for (final EncodedConstant entry : entries) {
      if (entry.code() == hash) {
        return entry;
      }
    }
    return null;
  }
}
