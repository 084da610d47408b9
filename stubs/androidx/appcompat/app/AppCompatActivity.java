/*
 * Stand-in for androidx.appcompat's AppCompatActivity (an AAR that Maven Central does not serve): a
 * plain Activity whose configuration follows AppCompatDelegate's default night mode, and which, as
 * androidx's activities do, tags its window's view tree with itself as the saved-state owner.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import app.ui.tag.SavedStateOwner;
import app.ui.tag.StateRegistry;
import app.ui.tag.ViewTags;

public class AppCompatActivity extends Activity implements SavedStateOwner {
    private final StateRegistry stateRegistry = new StateRegistry();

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

    @Override
    public StateRegistry getSavedStateRegistry() {
        return stateRegistry;
    }

    /**
     * Only this overload and the View overload tag the decor view. Here setContentView with layout
     * params and addContentView fall through to Activity untagged, unlike AppCompatActivity, which
     * sets its view-tree owners for those as well.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ViewTags.setSavedStateOwner(getWindow().getDecorView(), this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ViewTags.setSavedStateOwner(getWindow().getDecorView(), this);
    }
}
