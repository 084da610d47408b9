/*
 * Runs ZipResourceLoader.extract on the APK at target/resources.ap_ and checks the binary manifest
 * it writes. In the output the string pool holds the map's key in place of its value, the size
 * field matches the file's length, and the chunks after the pool are unchanged. A second test
 * reads the UTF-8 string pool of resources.arsc directly.
 */
package app.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.resources.pool.BinaryReader;
import app.resources.pool.StringPool;
import extract.ExtractOptions;

public class ZipResourceLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The APK is the one aapt builds from the app's res in generate-sources. */
    @Test
    public void extractPutsKeysInPlaceOfValuesInTheManifestPool() throws Exception {
        // Map keys are full paths; the manifest's key lies under the root, and the other entry,
        // outside the root, produces no output, as outEntries shows.
        String key = tmp.getRoot() + "/AndroidManifest.xml";
        Map<String, Map<String, String>> map = new HashMap<>();
        map.put(key, Collections.singletonMap("@pkg", "com.ixtetix.apkeditor"));
        map.put("/elsewhere/res/layout/main_list_item.xml", Collections.singletonMap("x", "y"));
        Map<String, String> outEntries = new HashMap<>();
        // outEntries receives each entry name mapped to the written file, which is the key's path
        // plus ".bin".
        new ZipResourceLoader(tmp.getRoot().getPath(), map).extract(null, "target/resources.ap_", outEntries, new ExtractOptions());
        assertEquals(Collections.singletonMap("AndroidManifest.xml", key + ".bin"), outEntries);

        byte[] in;
        try (ZipFile zip = new ZipFile("target/resources.ap_")) {
            in = zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes();
        }
        byte[] out = Files.readAllBytes(Paths.get(key + ".bin"));
        // In a binary XML file the total size is a little-endian int at offset 4; after the pool
        // changes length, this field must still equal the file's length.
        assertEquals(out.length, ByteBuffer.wrap(out).order(ByteOrder.LITTLE_ENDIAN).getInt(4));
        StringPool pool = StringPool.readPool(new BinaryReader(new ByteArrayInputStream(out), false));
        assertTrue(pool.indexOf("@pkg") >= 0);
        assertEquals(-1, pool.indexOf("com.ixtetix.apkeditor"));
        // The chunks after the pool are copied as they were.
        int tail = in.length - 8 - ByteBuffer.wrap(in).order(ByteOrder.LITTLE_ENDIAN).getInt(12);
        assertArrayEquals(Arrays.copyOfRange(in, in.length - tail, in.length), Arrays.copyOfRange(out, out.length - tail, out.length));
    }

    /** The resource table's pool (at 12) is UTF-8. */
    @Test
    public void indexOfFindsAStringOfAUtf8Pool() throws Exception {
        byte[] arsc;
        try (ZipFile zip = new ZipFile("target/resources.ap_")) {
            arsc = zip.getInputStream(zip.getEntry("resources.arsc")).readAllBytes();
        }
        // The reader starts 12 bytes in, where the table's pool chunk begins.
        StringPool pool = StringPool.readPool(new BinaryReader(new ByteArrayInputStream(arsc, 12, arsc.length - 12), false));
        assertTrue(pool.utf8);
        assertTrue(pool.indexOf("res/drawable/ic_apk_files.png") >= 0);
    }
}
