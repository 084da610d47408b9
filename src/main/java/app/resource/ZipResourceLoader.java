package app.resource;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

import app.binary2.BinaryReader;
import app.binary2.LittleEndianWriter;
import app.binary2.StringPool;
import extract.DexCallback;
import extract.ExtractOptions;


/**
 * Copies selected APK entries into ".bin" files, rewriting string pool entries through per-entry
 * translation maps.
 */
public class ZipResourceLoader implements DexCallback {

	public final String basePath;
	public final Map<String, Map<String, String>> resourceMap;


	/**
	 * Loads compiled resource files from an APK file.
	 *
	 * @param basePath path of the compiled resource files
	 * @param resourceMap path of the compiled resource files and its strings translation
	 */
	public ZipResourceLoader(String basePath, Map<String, Map<String, String>> resourceMap) {
		// Forces a trailing slash so the substring in extract drops the separator: basePath "res"
		// and entry "res/a.xml" give "a.xml".
		this.basePath = basePath.endsWith("/") ? basePath : (basePath + "/");
		this.resourceMap = resourceMap;
	}


	/**
	 * Writes the resource file.
	 */
	public boolean writeEntryFile(InputStream inputStream, String toFile, Map<String, String> strings) throws IOException {

		// ===============================
		// BUAT LOOKUP MAP: VALUE -> KEY
		// ===============================
		Map<String, String> reversedMap = new HashMap<>();

		// Inverted so that a pool string equal to a value is replaced by its key; for duplicate
		// values, the key iterated last wins.
		for (Map.Entry<String, String> e : strings.entrySet()) {
			reversedMap.put(e.getValue(), e.getKey());
		}

		BinaryReader reader = new BinaryReader(inputStream);
		LittleEndianWriter outFile = null;

		try {
			// ===============================
			// BUAT FILE TARGET
			// ===============================
			RandomAccessFile file = new RandomAccessFile(toFile, "rw");
			// Truncates any earlier file so no stale bytes trail a shorter output.
			file.setLength(0);

			outFile = new LittleEndianWriter(file);

			// ===============================
			// HEADER
			// ===============================
			int type = reader.readInt();
			int version = reader.readInt();

			outFile.writeInt(type);
			// The int at byte offset 4 is overwritten after the copy with the writer's final
			// position.
			outFile.writeInt(version);

			// ===============================
			// GANTI STRING DI STRING POOL
			// ===============================
			StringPool pool = new StringPool();
			pool.load(reader);

			int total = pool.size();

			for (int i = 0; i < total; i++) {
				String key = pool.get(i);
				String replacement = reversedMap.get(key);

				if (replacement != null) {
					pool.set(i, replacement);
				}
			}

			// Replacements can change the pool's length, which is why the header is rewritten
			// afterwards.
			pool.write(outFile);

			// ===============================
			// SISA FILE
			// ===============================
			byte[] buffer = new byte[4096];
			int read;

			while (true) {
				read = reader.read(buffer, 0, buffer.length);
				if (read == -1) break;

				outFile.writeRange(buffer, 0, read);
			}

			// ===============================
			// UPDATE HEADER SIZE
			// ===============================
			outFile.writeIntAt(4, outFile.getPosition());

			return false;

		} finally {
			// Runs on failure too; close errors are printed, not thrown.
			closeWriter(outFile);
		}
	}

	public final void closeWriter(LittleEndianWriter out) {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Extract the contents of the resource file from the APK file.
	 *
	 * @param context application context
	 * @param apkFilePath apk file path
	 * @param outEntries path of output file list from apk file
	 */
	@Override
	public void extract(Context context, String apkFilePath, Map<String, String> outEntries, ExtractOptions options) throws IOException {
		ZipFile zipFile = null;

		try {

			zipFile = new ZipFile(apkFilePath);
			for (Map.Entry<String, Map<String, String>> entry : resourceMap.entrySet() ) {
				String entryName = entry.getKey();
				Map<String, String> strings = entry.getValue();

				// Entries outside basePath are skipped and add nothing to outEntries.
				if (!entryName.startsWith(basePath)) {
					continue;
				}

				String outPath = entryName.substring(basePath.length());
				InputStream stream = zipFile.getInputStream(zipFile.getEntry(outPath));

				String toFile = entryName + ".bin";

				writeEntryFile(stream, toFile, strings);

				outEntries.put(outPath, toFile);

				stream.close();
			}

			zipFile.close();
		} finally {
			closeZip(zipFile);
		}
	}

	public final void closeZip(ZipFile zip) {
		if (zip != null) {
			try {
				zip.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
    }


}
