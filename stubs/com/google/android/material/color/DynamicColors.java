/*
 * Stand-in for Material Components' DynamicColors (an AAR that Maven Central does not serve): where
 * the system has wallpaper colours (Android 12 and later), each activity created afterwards gets the
 * device theme's accent colours laid over its own theme.
 */
package com.google.android.material.color;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

public final class DynamicColors {
    private DynamicColors() {
    }

    public static boolean isDynamicColorAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static void applyToActivitiesIfAvailable(Application application) {
        if (!isDynamicColorAvailable()) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                // Lays the framework's device-default accent overlay over every activity's theme.
                // The library applies its own Material 3 dynamic-colour theme overlay instead.
                activity.getTheme().applyStyle(android.R.style.ThemeOverlay_DeviceDefault_Accent_DayNight, true);
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }
}
