package extract;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

/**
 * Extracts entries of an APK file into local files.
 */
public interface DexCallback {

	/**
	 * @param context application context
	 * @param apkFilePath apk file path
	 * @param outEntries receives each extracted entry name with the path of the file written for it
	 * @param options extraction options
	 */
	void extract(Context context, String apkFilePath, Map<String, String> outEntries, ExtractOptions options) throws IOException;
}
