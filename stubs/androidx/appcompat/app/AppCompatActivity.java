/*
 * Stand-in for androidx.appcompat's AppCompatActivity (an AAR that Maven Central does not serve): a
 * plain Activity whose configuration follows AppCompatDelegate's default night mode.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public class AppCompatActivity extends Activity {
    @Override
    protected void attachBaseContext(Context base) {
        int mode = AppCompatDelegate.getDefaultNightMode();
        if (mode == AppCompatDelegate.MODE_NIGHT_YES || mode == AppCompatDelegate.MODE_NIGHT_NO) {
            Configuration config = new Configuration(base.getResources().getConfiguration());
            int night = mode == AppCompatDelegate.MODE_NIGHT_YES
                    ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            config.uiMode = night | (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
            base = base.createConfigurationContext(config);
        }
        super.attachBaseContext(base);
    }
}
