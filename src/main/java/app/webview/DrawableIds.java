/*
 * Holds one int resource identifier; WebViewActivity in this package never reads it.
 */
package app.webview;

/** Resource identifiers. */
public final class DrawableIds {
  public static final int forId = 2131230906;
}
