/*
 * Holds two menu resource identifiers; WebViewActivity inflates publicId for its options menu.
 */
package app.webview;

/** Menu resource identifiers. */
public final class MenuIds {
  public static final int forId = 2131623944;

  public static final int publicId = 2131623945;
}
