/*
 * Stores Size and SizeF values in a Bundle under a key. Each method passes only the bundle and
 * key, not the value, to NullChecks.checkNotNull before the put.
 */
package app.os.compat;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import app.util.NullChecks;

public final class SizeBundles
{
	public static final SizeBundles instance = new SizeBundles();
	
	public static final void putSize(
		Bundle bundle,
		String key,
		Size value)
	{
		NullChecks.checkNotNull(bundle, "bundle");
		NullChecks.checkNotNull(key, "key");
		
		bundle.putSize(key, value);
	}
	
	public static final void putSizeF(
		Bundle bundle,
		String key,
		SizeF value)
	{
		NullChecks.checkNotNull(bundle, "bundle");
		NullChecks.checkNotNull(key, "key");
		
		bundle.putSizeF(key, value);
	}
}
