/*
 * Holds int view identifier constants under keyword-like names, with no behavior of their own.
 */
package app.ids;

/** View identifiers. */
public final class MainIds {
  /**
   * Each field is a compile-time constant, so its value is copied into every class that reads it;
   * changing a number needs those classes recompiled.
   */
  public static final int abstractId = 2131362351;

  public static final int breakId = 2131362050;

  public static final int catchId = 2131362480;

  public static final int classId = 2131362559;

  public static final int continueId = 2131362353;

  public static final int dataId = 2131362451;

  public static final int finalId = 2131362049;

  /**
   * Other id classes reuse names like forId with different values, so the class prefix decides
   * which id is meant.
   */
  public static final int forId = 2131362012;

  public static final int funId = 2131362453;

  public static final int ifId = 2131362561;

  public static final int implementsId = 2131362562;

  public static final int importId = 2131362560;

  public static final int instanceofId = 2131362051;

  public static final int nativeId = 2131362455;

  public static final int newId = 2131362052;

  public static final int packageId = 2131362352;

  public static final int publicId = 2131362048;

  public static final int staticId = 2131362454;

  public static final int strictfpId = 2131362452;

  public static final int switchId = 2131362350;

  public static final int synchronizedId = 2131362558;

  public static final int thisId = 2131362349;
}
