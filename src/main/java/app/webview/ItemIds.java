/*
 * Holds int resource identifier constants beside WebViewActivity, which reads none of them. Its
 * menu ids come from MenuIds and ViewIds, so ItemIds.breakId is not interchangeable with
 * ViewIds.breakId.
 */
package app.webview;

/** Resource identifiers. */
public final class ItemIds {
  public static final int abstractId = 2131820773;

  public static final int breakId = 2131820758;

  public static final int continueId = 2131821001;

  public static final int finalId = 2131820751;

  public static final int forId = 2131820640;

  public static final int instanceofId = 2131820759;

  public static final int newId = 2131820760;

  public static final int packageId = 2131820903;

  public static final int publicId = 2131820689;

  public static final int switchId = 2131820769;

  public static final int thisId = 2131820761;
}
