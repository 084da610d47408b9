/*
 * Queries the PackageManager once in onCreate and turns each installed app into a three-line text
 * row of a ListView; the list is not refreshed afterwards.
 */
package com.ixtetix.apkeditor.activities;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtetix.apkeditor.R;

import java.util.ArrayList;
import java.util.List;

import app.list.ItemAdapter;
import app.list.ListItem;
import app.ui.adapters.AppInfo;

/**
 * Lists the installed apps: label, package, APK size and last update, one row each.
 */
public class InstalledAppsActivity extends AppCompatActivity {
    public final List<ListItem> items = new ArrayList<>();
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_installed_apps);
        PackageManager pm = getPackageManager();
        // Flag 0 asks for no extra data, and apps appear in the order the PackageManager returns
        // them.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            AppInfo app = AppInfo.create(pm, info);
            // The id is the count before adding, so rows are numbered 0, 1, 2 in list order.
            items.add(new ListItem(items.size(), app.label + "\n" + app.packageName + "\n"
                    + Formatter.formatShortFileSize(this, app.size) + ", "
                    + DateFormat.getDateFormat(this).format(app.lastUpdateTime)));
        }
        listView = new ListView(this);
        listView.setAdapter(new ItemAdapter(this, items));
        setContentView(listView);
    }
}
