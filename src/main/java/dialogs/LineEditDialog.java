/*
 * Puts an EditText filled with the line's text in a dialog that is shown at construction. OK
 * passes the unchanged index with the edited text, and Cancel only closes.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

/**
 * Shows a line's text for editing; OK hands the new text to the listener.
 */
public class LineEditDialog {
    public final AlertDialog dialog;
    public final EditText input;

    public interface OnLineEditedListener {
        void onLineEdited(int index, String newText);
    }

    public LineEditDialog(Activity activity, OnLineEditedListener listener, int index, String text) {
        input = new EditText(activity);
        input.setText(text);
        // The input is read when OK is pressed, so the listener gets the text as it stands then.
        dialog = new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onLineEdited(index, input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
