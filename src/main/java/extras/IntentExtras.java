/*
 * Wraps Intent.getStringExtra, so a key whose value is not a string also yields null.
 */
package extras;

import android.content.Intent;

/**
 * Reads the extras that screens and services are started with.
 */
public final class IntentExtras {
    /**
     * The string extra under key, or null when the intent has none.
     */
    public static String getString(Intent intent, String key) {
        return intent.getStringExtra(key);
    }
}
