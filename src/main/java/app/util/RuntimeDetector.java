/*
 * Reports whether java.runtime.name starts with "Android Runtime". The property is read on the
 * first call and cached in androidRuntime.
 */
package app.util;

public class RuntimeDetector
{
	public Boolean androidRuntime = null; 
	public boolean isAndroidRuntime() {
		
		if(androidRuntime == null) {
			String runtime = System.getProperty("java.runtime.name");
			androidRuntime = runtime == null ? false : runtime.startsWith("Android Runtime");
		}
		
		return androidRuntime;
	}
}
