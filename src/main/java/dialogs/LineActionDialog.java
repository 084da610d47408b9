/*
 * Builds and shows at once a one-item list dialog titled with the file name and line number.
 * Choosing delete calls the listener's deleteSection, and any non-null result is treated as an
 * error text and shown in a toast.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.ixtetix.apkeditor.R;

import java.io.File;

import manifest.ManifestLine;
import manifest.ManifestListener;

/**
 * Offers the actions on a manifest line, titled with the file and line number; deleting its
 * section goes to the listener, and a refusal is shown.
 */
public class LineActionDialog {
    public final AlertDialog dialog;

    public LineActionDialog(Activity activity, String path, ManifestLine line, ManifestListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(new File(path).getName() + ":" + (line.index + 1))
                .setItems(new CharSequence[] {activity.getString(R.string.delete_section)}, (d, which) -> {
                    // A null result means the deletion went through, and nothing is shown.
                    String error = listener.deleteSection(line);
                    if (error != null) {
                        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }
}
