/*
 * Holds int identifier constants for views and menu items; WebViewActivity matches options menu
 * items against publicId and breakId and reads none of the others.
 */
package app.webview;

/** View and menu item identifiers. */
public final class ViewIds {
  public static final int abstractId = 2131361929;

  /**
   * WebViewActivity looks this item up in the inflated menu to set its visibility, so the menu
   * resource must contain it. When the item is selected, the activity hands url to an ACTION_VIEW
   * intent.
   */
  public static final int breakId = 2131361861;

  public static final int catchId = 2131361942;

  public static final int classId = 2131361962;

  public static final int constId = 2131362389;

  public static final int continueId = 2131361934;

  public static final int dataId = 2131361935;

  public static final int doId = 2131362163;

  public static final int finalId = 2131361853;

  public static final int finallyId = 2131362148;

  public static final int forId = 2131361840;

  public static final int funId = 2131361937;

  public static final int ifId = 2131362081;

  public static final int implementsId = 2131362096;

  public static final int importId = 2131362066;

  public static final int instanceofId = 2131361914;

  public static final int nativeId = 2131361939;

  public static final int newId = 2131361915;

  public static final int packageId = 2131361930;

  public static final int privateId = 2131362327;

  /**
   * Selecting the item with this id finishes the activity; it is tested before breakId, so an
   * equal value would never reach the ACTION_VIEW branch.
   */
  public static final int publicId = 2131361848;

  public static final int returnId = 2131362319;

  public static final int staticId = 2131361938;

  public static final int strictfpId = 2131361936;

  public static final int switchId = 2131361920;

  public static final int synchronizedId = 2131361943;

  public static final int thisId = 2131361916;

  public static final int transientId = 2131362381;

  public static final int whenId = 2131362435;

  /**
   * These fields behave like the others: they are compile-time constants inlined into readers, so
   * a new value needs readers recompiled.
   */
  public static final int id7f0a031a = 2131362586;

  public static final int id7f0a0332 = 2131362610;

  public static final int id7f0a02fb = 2131362555;

  public static final int id7f0a0337 = 2131362615;

  public static final int id7f0a0333 = 2131362611;

  public static final int id7f0a0284 = 2131362436;

  public static final int id7f0a0352 = 2131362642;

  public static final int id7f0a032c = 2131362604;

  public static final int id7f0a030c = 2131362572;

  public static final int id7f0a0315 = 2131362581;

  public static final int id7f0a0285 = 2131362437;
}
