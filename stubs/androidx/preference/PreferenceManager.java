/*
 * Stand-in for androidx.preference's PreferenceManager (an AAR that Maven Central does not serve):
 * the default shared preferences of a context's package.
 */
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceManager {
    private PreferenceManager() {
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
