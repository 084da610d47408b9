/*
 * Builds an explicit intent for EditorActivity that carries the file path, the decoded root and
 * the line under fixed keys. The constructor is private; only the static method is used.
 */
package editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtetix.editor.EditorActivity;

/**
 * Builds the intent that opens a file of a decoded project in the code editor.
 */
public final class EditorIntentFactory {
    public static final String EXTRA_FILE = "filePath";
    public static final String EXTRA_ROOT = "decodedRootPath";
    public static final String EXTRA_LINE = "line";

    private EditorIntentFactory() {
    }

    /**
     * line counts from 1; 0 opens the file at its top. extras, when not null, are added to the
     * intent as they are.
     */
    public static Intent createIntent(Context context, String file, String root, int line, Bundle extras) {
        Intent intent = new Intent(context, EditorActivity.class)
                .putExtra(EXTRA_FILE, file)
                .putExtra(EXTRA_ROOT, root)
                .putExtra(EXTRA_LINE, line);
        // The bundle is merged after the fixed extras, so a key in it equal to filePath,
        // decodedRootPath or line replaces that value.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
