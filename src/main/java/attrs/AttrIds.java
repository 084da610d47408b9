/*
 * Declares only compile-time int constants and int arrays of IDs, with no behaviour. The scalar
 * fields hold small index values, not IDs.
 */
package attrs;

/**
 * Styleable attribute indices and attribute arrays.
 */
public final class AttrIds {
  public static final int abstractId = 0;
  public static final int breakId = 1;
  /**
   * Values repeat across fields (abstractId, catchId and finalId are all 0), so these fields
   * cannot be told apart by value or used together as case labels in one switch.
   */
  public static final int catchId = 0;
  public static final int classId = 2;
  public static final int continueId = 2;
  public static final int data = 3;
  public static final int doId = 7;
  public static final int finalId = 0;
  public static final int finallyId = 6;
  public static final int funId = 5;
  public static final int ifId = 4;
  public static final int implementsId = 5;
  public static final int importId = 3;
  public static final int instanceofId = 2;
  public static final int newId = 3;
  public static final int packageId = 1;
  public static final int privateId = 9;
  public static final int returnId = 8;
  public static final int staticId = 6;
  public static final int strictfpId = 4;
  public static final int synchronizedId = 1;
  public static final int thisId = 4;
  public static final int[] forIds = {0x7f04033b, 0x7f040361,};
  /**
   * Shares its first entry with constIds.
   */
  public static final int[] publicIds = {0x010101a5, 0x0101031f, 0x01010647, 0x7f040030, 0x7f040234,};
  public static final int[] switchIds = {0x7f0401d1, 0x7f0401d2, 0x7f0401d3, 0x7f0401d4, 0x7f0401d5, 0x7f0401d6, 0x7f0401d7,};
  /**
   * nativeIds and transientIds are empty, so their length is zero and any index into them throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] nativeIds = {};
  public static final int[] transientIds = {};
  public static final int[] constIds = {0x010101a5, 0x01010514,};
}
