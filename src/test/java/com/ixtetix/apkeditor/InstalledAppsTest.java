/*
 * Registers a fake installed package whose APK is a 2048-byte file. Then it opens the
 * installed-apps screen from the launcher's seventh entry and looks for a row showing the label,
 * the package name and the size on three lines.
 */
package com.ixtetix.apkeditor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.ixtetix.apkeditor.activities.InstalledAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppsTest {
    @Test
    public void listsInstalledAppsWithLabelPackageAndSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getFilesDir(), "other.apk");
        Files.write(apk.toPath(), new byte[2048]);
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.other";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Other app";
        info.applicationInfo.sourceDir = apk.getPath();
        // The shadow package manager lists this package to the activity as if it were installed.
        shadowOf(app.getPackageManager()).installPackage(info);

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launcher.listView.performItemClick(null, 6, 6);
        Intent intent = shadowOf(app).getNextStartedActivity();
        InstalledAppsActivity screen = Robolectric.buildActivity(InstalledAppsActivity.class, intent).setup().get();
        boolean shown = false;
        for (int i = 0; i < screen.listView.getCount(); i++) {
            String row = ((TextView) screen.listView.getAdapter().getView(i, null, screen.listView)).getText().toString();
            // Other installed packages may have rows too, so any one match is enough; startsWith
            // leaves room for more text after the size, and 2048 bytes must read as 2.0 kB.
            shown |= row.startsWith("Other app\norg.example.other\n2.0 kB");
        }
        assertTrue(shown);
    }
}
