/*
 * Stores an IBinder in a Bundle under a key, first passing the bundle and key, but not the value,
 * to NullChecks.checkNotNull.
 */
package app.os.compat;

import android.os.Bundle;
import android.os.IBinder;

import app.util.NullChecks;

public final class BinderBundles
{
	public static final BinderBundles instance = new BinderBundles();
	
	public static final void putBinder(
		Bundle bundle,
		String key,
		IBinder value)
	{
		NullChecks.checkNotNull(bundle, "bundle");
		NullChecks.checkNotNull(key, "key");
		
		bundle.putBinder(key, value);
	}
}
