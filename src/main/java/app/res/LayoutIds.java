package app.res;

import com.ixtetix.apkeditor.R;

/** Layout resource identifiers, as aapt numbers them in R. */
public final class LayoutIds {
  /** One line of text (app.list.ItemAdapter). */
  public static final int item = R.layout.item;

  /** The code-editor screen (app.ui.EditorBinding). */
  public static final int editorLayout = R.layout.activity_editor;
}
