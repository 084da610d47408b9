/*
 * Finds a bound layout's views by id, typed as the caller's chosen view class.
 */
package app.binding;

import android.view.View;

/** Looks up views of a bound layout. */
public final class ViewFinder {
  private ViewFinder() {
  }

  /** The view with that id in root's tree (root included), or null when there is none. */
  public static <T extends View> T findView(View root, int id) {
    return root.findViewById(id);
  }
}
