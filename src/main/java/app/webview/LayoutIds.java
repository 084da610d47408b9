/*
 * Holds four int resource identifiers; WebViewActivity builds its WebView in code and reads none
 * of them.
 */
package app.webview;

/** Resource identifiers. */
public final class LayoutIds {
  public static final int breakId = 2131558589;

  public static final int finalId = 2131558588;

  public static final int forId = 2131558586;

  public static final int publicId = 2131558587;
}
