/*
 * Keeps the application context and default shared preferences in static fields so other code can
 * reach them without a Context. At startup it also sets up crash reporting, a fixed night mode and
 * dynamic colors.
 */
package com.ixtetix.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.google.android.material.color.DynamicColors;

import app.crash.res.CrashReporter;
import theme.DarkModeChecker;

public class App extends Application {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static SharedPreferences preferences;

    public static Context getAppContext() {
        // Falls back to a new App instance when called before onCreate has stored the real
        // application context.
        if (appContext == null) {
            appContext = new App();
        }
        return appContext;
    }

    public static SharedPreferences getPrefs() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        }
        return preferences;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        CrashReporter.initialize(this);
        // Forces night mode on or off from the checker's answer instead of following the system
        // setting.
        if (DarkModeChecker.isDarkMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        DynamicColors.applyToActivitiesIfAvailable(this);
    }
}
