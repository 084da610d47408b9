/*
 * Declares int IDs that are all distinct. The keyword-named fields, plus data and when, fill
 * 0x7f0a000f through 0x7f0a002b with one value each. Each id-prefixed field is named after its own
 * value.
 */
package attrs;

/**
 * View resource IDs.
 */
public final class AttrIdsMore {
  /**
   * No two fields here share a value, unlike the index constants in AttrIds, so any of them can
   * serve as distinct case labels in one switch. A new field needs a value not already used here.
   */
  public static final int abstractId = 0x7f0a0017;
  public static final int breakId = 0x7f0a0012;
  public static final int catchId = 0x7f0a001f;
  public static final int classId = 0x7f0a0021;
  public static final int constId = 0x7f0a002a;
  public static final int continueId = 0x7f0a0019;
  public static final int data = 0x7f0a001a;
  public static final int doId = 0x7f0a0026;
  public static final int finalId = 0x7f0a0011;
  public static final int finallyId = 0x7f0a0025;
  public static final int forId = 0x7f0a000f;
  public static final int funId = 0x7f0a001c;
  public static final int ifId = 0x7f0a0023;
  public static final int implementsId = 0x7f0a0024;
  public static final int importId = 0x7f0a0022;
  public static final int instanceofId = 0x7f0a0013;
  public static final int nativeId = 0x7f0a001e;
  public static final int newId = 0x7f0a0014;
  public static final int packageId = 0x7f0a0018;
  public static final int privateId = 0x7f0a0028;
  public static final int publicId = 0x7f0a0010;
  public static final int returnId = 0x7f0a0027;
  public static final int staticId = 0x7f0a001d;
  public static final int strictfpId = 0x7f0a001b;
  public static final int switchId = 0x7f0a0016;
  public static final int synchronizedId = 0x7f0a0020;
  public static final int thisId = 0x7f0a0015;
  public static final int transientId = 0x7f0a0029;
  public static final int when = 0x7f0a002b;
  /**
   * Each of these names spells its value in hex, so the name and the value have to be changed
   * together.
   */
  public static final int id7f0a02ce = 0x7f0a02ce;
  public static final int id7f0a02d0 = 0x7f0a02d0;
  public static final int id7f0a02d7 = 0x7f0a02d7;
  public static final int id7f0a002e = 0x7f0a002e;
  public static final int id7f0a02d5 = 0x7f0a02d5;
  public static final int id7f0a02d2 = 0x7f0a02d2;
  public static final int id7f0a02d1 = 0x7f0a02d1;
  public static final int id7f0a02d9 = 0x7f0a02d9;
  /**
   * 0x7f0a002c through 0x7f0a002f carry on directly after when. The other id-prefixed values sit
   * in a separate block from 0x7f0a02cd upward.
   */
  public static final int id7f0a002c = 0x7f0a002c;
  public static final int id7f0a02d3 = 0x7f0a02d3;
  public static final int id7f0a02cf = 0x7f0a02cf;
  public static final int id7f0a02d8 = 0x7f0a02d8;
  public static final int id7f0a002f = 0x7f0a002f;
  public static final int id7f0a02d4 = 0x7f0a02d4;
  public static final int id7f0a02cd = 0x7f0a02cd;
  public static final int id7f0a002d = 0x7f0a002d;
}
