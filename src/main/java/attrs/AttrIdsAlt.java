/*
 * Three int ID constants. forId and publicId also appear as entries in AttrIds.publicIds.
 */
package attrs;

/**
 * Attribute resource IDs.
 */
public final class AttrIdsAlt {
  public static final int finalId = 0x7f0402f6;
  public static final int forId = 0x7f040030;
  public static final int publicId = 0x7f040234;
}
