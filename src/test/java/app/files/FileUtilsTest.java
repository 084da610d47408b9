/*
 * Exercises FileUtils on a temporary folder: recursive sorted listing of regular files, extension
 * and parent lookup, and the SEVERE log record left when listing fails.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsRegularFilesSorted() throws Exception {
        Path root = tmp.getRoot().toPath();
        Path b = Files.createFile(root.resolve("b.tar.gz"));
        Files.createDirectories(root.resolve("sub"));
        Path a = Files.createFile(root.resolve("sub/a."));
        // The sub directory itself is left out, and b.tar.gz sorts before sub/a.; a path that is a
        // file lists just itself.
        assertEquals(Arrays.asList(b, a), FileUtils.listFiles(root));
        assertEquals(Arrays.asList(b), FileUtils.listFiles(b));
        // Only the text after the last dot counts, and a trailing dot gives null, not an empty
        // string.
        assertEquals("gz", FileUtils.getExtension(b));
        assertNull(FileUtils.getExtension(a));
        // A bare name has no parent path, so the current directory stands in for it.
        assertEquals(Paths.get("."), FileUtils.parentOrCurrent(Paths.get("x.txt")));
    }

    @Test
    public void failureIsLoggedWithItsCause() {
        List<LogRecord> records = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { records.add(record); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger logger = Logger.getLogger(FileUtils.class.getName());
        logger.addHandler(handler);
        try {
            Path missing = tmp.getRoot().toPath().resolve("missing");
            List<Path> out = new ArrayList<>();
            // A missing directory leaves the list empty instead of throwing.
            FileUtils.collectRegularFiles(missing, out);
            assertTrue(out.isEmpty());
            assertEquals(1, records.size());
            assertEquals(Level.SEVERE, records.get(0).getLevel());
            assertEquals("Failed to list files in directory: " + missing, records.get(0).getMessage());
            assertTrue(records.get(0).getThrown() instanceof java.nio.file.NoSuchFileException);
        } finally {
            // Logger.getLogger returns the same logger for a name, so the handler must be removed
            // or it would keep collecting records in later tests.
            logger.removeHandler(handler);
        }
    }
}
