/*
 * Reports whether the device's Build.VERSION.SDK_INT is at least 30.
 */
package app.os.compat;

import android.os.Build;

public class VersionCompat
{
	@Deprecated
	public static boolean isAtLeastR()
	{
		return Build.VERSION.SDK_INT >= 30;
	}
}
