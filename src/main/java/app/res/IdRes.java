/*
 * Re-exports view ids from the generated R class under camel-case names, so code can use
 * IdRes.searchInput instead of R.id.search_input. Each value is fixed at build time.
 */
package app.res;

import com.ixtetix.apkeditor.R;

/** View identifiers of the app's layouts, as aapt numbers them in R. */
public final class IdRes {
  public static final int text = R.id.text;

  public static final int editor = R.id.editor;

  public static final int titleView = R.id.title_view;

  public static final int searchInput = R.id.search_input;

  public static final int commentInput = R.id.comment_input;

  public static final int bottomBar = R.id.bottom_bar;

  public static final int symbolInput = R.id.symbol_input;

  public static final int toolbar = R.id.toolbar;
}
