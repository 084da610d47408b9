/*
 * Works out how many bytes a number takes in an encoded form.
 */
package app.collect;

/**
 * Byte costs of encoded numbers, for sizing what is written.
 */
public final class CostTable {

  /** Bytes that the unsigned LEB128 form of value takes: seven bits a byte, 1 to 5. */
  public static int varIntSize(int value) {
    // OR-ing 1 makes zero count as one bit: 0 gives 1 byte, 128 (8 bits) gives (8 + 6) / 7 = 2,
    // and any negative value (32 bits) gives 5.
    return (32 - Integer.numberOfLeadingZeros(value | 1) + 6) / 7;
  }
}
