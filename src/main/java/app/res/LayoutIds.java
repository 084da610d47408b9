package app.res;

import com.ixtetix.apkeditor.R;

/** Layout resource identifiers, as aapt numbers them in R. */
public final class LayoutIds {
  /** The code-editor screen (app.ui.EditorBinding). */
  public static final int editorLayout = R.layout.activity_editor;
}
