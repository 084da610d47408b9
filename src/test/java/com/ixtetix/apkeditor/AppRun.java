/*
 * Runs the app under Robolectric as a console walkthrough, with no assertions. run() wires a real
 * HttpService into bind calls, builds the launcher and prints its rows. Given an entry name, it
 * clicks that row, hands any queued service start to the service, and builds and prints the
 * activity the click started. print() walks a view tree line by line, and text() flattens one list
 * row into a single line so rows can be printed and matched.
 */
package com.ixtetix.apkeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixtetix.common.App;
import com.ixtetix.httpserver.HttpService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Runs the app under Robolectric as its manifest says and prints what the launcher shows; with
 * -Dentry=TITLE it opens that entry and prints what the screen it opens shows; -DprojectDirectory=DIR
 * sets the project folder that the screens work on (README: how to run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (System.getProperty("projectDirectory") != null) {
            // The preference is written before the launcher is built, so the screens work on this
            // folder.
            App.getPrefs().edit().putString("projectDirectory", System.getProperty("projectDirectory")).commit();
        }
        // The service runs for real when the launcher starts and binds it.
        ServiceController<HttpService> service = Robolectric.buildService(HttpService.class).create();
        // Registering this binder for the component is what the launcher's bindService connects
        // to.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HttpService.class),
                service.get().onBind(null));
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        System.out.println("== " + launcher.getTitle());
        print(launcher.listView, "  ");
        String entry = System.getProperty("entry");
        if (entry == null || entry.isEmpty()) {
            return;
        }
        int position = -1;
        // Every row is checked without stopping, so when several rows contain the text the last
        // one wins.
        for (int i = 0; i < launcher.listView.getCount(); i++) {
            if (text(launcher.listView.getAdapter().getView(i, null, launcher.listView)).contains(entry)) {
                position = i;
            }
        }
        if (position < 0) {
            throw new IllegalArgumentException("The launcher has no entry " + entry);
        }
        launcher.listView.performItemClick(null, position, position);
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric only records startService; delivering the queued intent runs the service's
        // start handling.
        if (started != null) {
            service.get().onStartCommand(started, 0, 1);
        }
        // Idling runs work the click posted, so that any activity start it makes is recorded
        // before it is read.
        shadowOf(launcher.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The started class is loaded by name and checked to be an Activity, then built with the
        // same intent.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("== " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "  ");
        service.destroy();
    }

    static void print(View view, String indent) {
        // Views that are not VISIBLE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // WebView and AdapterView are ViewGroups, so they are tested first; otherwise their
        // children would be walked instead.
        if (view instanceof WebView) {
            System.out.println(indent + "[web page] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            // Rows come from the adapter, one fresh view each, so rows outside the screen are
            // printed too.
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println(indent + "- " + text(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Other views yield their children's nonempty texts joined with " | ", e.g. a title "Open"
        // and a subtitle "apk" give "Open | apk"; a view with neither gives the empty string.
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    text.append(text.length() > 0 ? " | " : "").append(child);
                }
            }
        }
        return text.toString();
    }
}
