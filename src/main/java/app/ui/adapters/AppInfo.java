/*
 * Builds a snapshot of one installed app from PackageManager data: its label, package name, last
 * update time and the byte size of the APK file at sourceDir.
 */
package app.ui.adapters;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;

public class AppInfo {
	public ApplicationInfo appInfo;
	public long size;
	public String label;
	public String packageName;
	public long lastUpdateTime;
	public Drawable icon;

	public static AppInfo create(PackageManager pm, ApplicationInfo info) {
		AppInfo model = new AppInfo();
		model.appInfo = info;
		model.label = (String) info.loadLabel(pm);
		model.packageName = info.packageName;
		try {
			PackageInfo pi = pm.getPackageInfo(model.packageName, 0);
			model.lastUpdateTime = pi.lastUpdateTime;
			File apk = new File(info.sourceDir);
			model.size = apk.length();
		} catch (Throwable ignored) {
			model.lastUpdateTime = 0;
		}
		return model;
	}
}
