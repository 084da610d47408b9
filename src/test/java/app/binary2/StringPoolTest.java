/*
 * Reads string pool chunks out of compiled APK entries, writes each back through a little-endian
 * file writer and compares the bytes. It then checks that a long string set into the pool survives
 * a write and a reload, along with the other strings and the style data. load and write are the
 * two halves of each round trip.
 */
package app.binary2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StringPoolTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * aapt writes the manifest's pool (at 8) in UTF-16 and the resource table's (at 12) in UTF-8;
     * the framework's table also has styles. Unchanged, each writes back byte for byte; a long
     * string that needs the two-part lengths reads back as set.
     */
    @Test
    public void utf16AndUtf8PoolsRoundTrip() throws Exception {
        String[][] apkAndEntry = {{"target/resources.ap_", "AndroidManifest.xml"}, {"target/resources.ap_", "resources.arsc"},
                {"/usr/share/android-framework-res/framework-res.apk", "resources.arsc"}};
        for (String[] apk : apkAndEntry) {
            try (ZipFile zip = new ZipFile(apk[0])) {
                String name = apk[1];
                byte[] file = zip.getInputStream(zip.getEntry(name)).readAllBytes();
                boolean utf8 = name.endsWith(".arsc");
                int at = utf8 ? 12 : 8;
                // The chunk's own size is the little-endian int 4 bytes after its start, so the
                // copy covers exactly the pool chunk.
                byte[] chunk = Arrays.copyOfRange(file, at, at + ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN).getInt(at + 4));
                StringPool pool = load(chunk);
                assertEquals(utf8, pool.isUtf8());
                assertArrayEquals(chunk, write(pool));

                // Each repeat is 4 UTF-16 units, so 100 repeats give 400 units and 9000 give
                // 36000, long enough to need the two-part length in each encoding.
                String s = "ä€\uD83D\uDE00".repeat(utf8 ? 100 : 9000);
                pool.set(0, s);
                StringPool back = load(write(pool));
                assertEquals(s, back.get(0));
                // Setting one string must leave the others and the style data as they were.
                assertEquals(pool.strings, back.strings);
                assertArrayEquals(pool.styleData, back.styleData);
            }
        }
    }

    static StringPool load(byte[] chunk) throws Exception {
        StringPool pool = new StringPool();
        pool.load(new BinaryReader(new ByteArrayInputStream(chunk)));
        return pool;
    }

    byte[] write(StringPool pool) throws Exception {
        // LittleEndianWriter writes to a RandomAccessFile, so the bytes go through a temporary
        // file. The file is closed by the try block before it is read back.
        File f = tmp.newFile();
        try (RandomAccessFile file = new RandomAccessFile(f, "rw")) {
            pool.write(new LittleEndianWriter(file));
        }
        return Files.readAllBytes(f.toPath());
    }
}
