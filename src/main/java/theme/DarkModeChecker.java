/*
 * Answers one boolean from the shared preferences, falling back to the current configuration's
 * night bits.
 */
package theme;

import android.content.res.Configuration;

import com.ixtetix.common.App;

/**
 * Tells whether the app shows its dark theme: the "dark_mode" setting, which follows the system's
 * night mode until the user sets it.
 */
public final class DarkModeChecker {
    public static final String KEY = "dark_mode";

    public static boolean isDarkMode() {
        // Masking keeps only the night bits of uiMode, so other mode bits do not affect the
        // comparison.
        int night = App.getAppContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return App.getPrefs().getBoolean(KEY, night == Configuration.UI_MODE_NIGHT_YES);
    }
}
