/*
 * Builds the start menu as a ListView of seven fixed entries and maps a tap to the matching screen
 * or action. Entries that work on a project pass its folder as an intent extra, read fresh from
 * the settings on each tap. The HTTP preview entry starts a service, binds to it once to learn its
 * address and opens the web viewer on that address.
 */
package com.ixtetix.apkeditor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.ListView;

import com.ixtetix.apkeditor.activities.ApkComposeActivity;
import com.ixtetix.apkeditor.activities.ApkInfoActivity;
import com.ixtetix.apkeditor.activities.InstalledAppsActivity;
import com.ixtetix.apkeditor.activities.ManifestEditorActivity;
import com.ixtetix.common.App;
import com.ixtetix.httpserver.HttpService;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.crash.res.CrashReporter;
import app.webview.PreviewActivity;
import listadapter.ItemListAdapter;
import manifest.MainMenuItem;

/**
 * The app's start screen: one entry per screen or service, each opening it.
 */
public class LauncherActivity extends Activity {
    /**
     * The first MainMenuItem argument is the code that open switches on, so it must stay in step
     * with the cases there.
     */
    public final List<MainMenuItem> items = Arrays.asList(
            new MainMenuItem(0, R.drawable.ic_crash, R.string.menu_crash_reports),
            new MainMenuItem(1, R.drawable.ic_web, R.string.menu_web_viewer),
            new MainMenuItem(2, R.drawable.ic_http, R.string.menu_http_preview),
            new MainMenuItem(3, R.drawable.ic_manifest, R.string.menu_manifest_editor),
            new MainMenuItem(4, R.drawable.ic_apk_files, R.string.menu_apk_files),
            new MainMenuItem(5, R.drawable.ic_build, R.string.menu_build_messages),
            new MainMenuItem(6, R.drawable.ic_apps, R.string.menu_installed_apps));
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setAdapter(new ItemListAdapter<>(items));
        // Dispatches on the item's own code rather than the row position, so rows can be reordered
        // without changing open.
        listView.setOnItemClickListener((parent, view, position, id) -> open(items.get(position).getPosition()));
        setContentView(listView);
    }

    /**
     * The folder of the project that the screens work on: the "projectDirectory" setting, else the
     * app's files folder.
     */
    public String projectDirectory() {
        // Read on every call, so a changed setting applies to the next tap without a restart.
        return App.getPrefs().getString("projectDirectory", getFilesDir().getPath());
    }

    public void open(int position) {
        // Codes outside 0 to 6 match no case and do nothing.
        switch (position) {
            case 0:
                startActivity(CrashReporter.createReportIntent());
                break;
            case 1:
                startActivity(new Intent(this, PreviewActivity.class));
                break;
            case 2:
                startPreviewServer();
                break;
            case 3:
                startActivity(new Intent(this, ManifestEditorActivity.class).putExtra("projectDirectory", projectDirectory()));
                break;
            case 4:
                startActivity(new Intent(this, ApkInfoActivity.class).putExtra("decodedRootPath", projectDirectory()));
                break;
            case 5:
                startActivity(new Intent(this, ApkComposeActivity.class).putExtra("decodedRootPath", projectDirectory()));
                break;
            case 6:
                startActivity(new Intent(this, InstalledAppsActivity.class));
                break;
        }
    }

    /**
     * Starts the HTTP preview of the project folder, then opens the web viewer on its address.
     */
    public void startPreviewServer() {
        Intent service = new Intent(this, HttpService.class)
                .putExtra("projectDirectory", projectDirectory())
                .putExtra("httpDirectory", new File(getFilesDir(), "http").getPath());
        // Starting the service before binding keeps it running after the one-shot binding below is
        // released.
        startService(service);
        bindService(service, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                String url = ((HttpService.ServiceBinder) binder).getServerUrl();
                Intent viewer = new Intent(LauncherActivity.this, PreviewActivity.class);
                // With no address the viewer still opens, only without data, so ComponentFactory
                // builds it the default way.
                if (url != null) {
                    viewer.setData(Uri.parse(url));
                }
                startActivity(viewer);
                // Unbinds right after the first connection, because the binding only serves to
                // read the address once.
                unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, BIND_AUTO_CREATE);
    }
}
