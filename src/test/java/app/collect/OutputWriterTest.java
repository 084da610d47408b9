/*
 * Drives OutputWriter against a temporary folder with a ReportingHandler whose Reporter keeps only
 * errors, then checks the files on disk, the recorded Diagnostics and the handler's pendingError,
 * which stays null after clean writes. The cases are a successful write, an output path that
 * cannot be created and an input that cannot be opened.
 */
package app.collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.archive.ArchiveException;
import app.diag.Diagnostic;
import app.diag.Reporter;
import app.io.ByteSource;
import app.io.Resource;

/** OutputWriter writes files and resources under its folder and reports what it cannot write. */
public class OutputWriterTest {
    /**
     * JUnit creates a new folder for each test and deletes it afterwards, so no test sees
     * another's files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit 4 makes a new instance for each test, so every test starts with an empty list.
     */
    final List<Diagnostic> errors = new ArrayList<>();
    final ReportingHandler reporter = new ReportingHandler(new Reporter() {
        @Override
        public void info(Diagnostic diagnostic) {
        }

        @Override
        public void warning(Diagnostic diagnostic) {
        }

        @Override
        public void error(Diagnostic diagnostic) {
            errors.add(diagnostic);
        }
    });

    @Test
    public void writesFilesResourcesAndFoldersUnderTheOutputFolder() throws IOException {
        Path out = folder.getRoot().toPath();
        OutputWriter writer = new OutputWriter(out);
        // Neither a nor a/b exists yet, so the writer has to create the parent folders.
        writer.writeFile(ByteSource.of(new byte[] {1, 2}), "a/b/C.class", reporter);
        writer.writeSource("res/values.txt", Resource.of("v=1".getBytes(StandardCharsets.UTF_8), "values.txt",
                new Spans.Span("input.zip")), reporter);
        writer.createDirectory("empty/dir", reporter);

        assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(out.resolve("a/b/C.class")));
        assertEquals("v=1", Files.readString(out.resolve("res/values.txt")));
        assertTrue(Files.isDirectory(out.resolve("empty/dir")));
        assertTrue(errors.isEmpty());
        assertNull(reporter.pendingError);
    }

    @Test
    public void aPathThatCannotBeWrittenIsReportedWithItsLocation() throws IOException {
        Path out = folder.getRoot().toPath();
        // A regular file named taken blocks the folder that taken/C.class needs.
        Files.writeString(out.resolve("taken"), "a file, not a folder");
        new OutputWriter(out).writeFile(ByteSource.of(new byte[] {1}), "taken/C.class", reporter);

        assertEquals(1, errors.size());
        // The span is the full output path, not the relative name that was passed in.
        assertEquals(out.resolve("taken/C.class").toString(), errors.get(0).getSpan().toString());
        // The pending error's cause field holds the reported Diagnostic, while getCause() gives
        // the underlying IOException.
        assertEquals(errors.get(0), reporter.pendingError.cause);
        assertTrue(reporter.pendingError.getCause() instanceof IOException);
    }

    @Test
    public void anUnreadableInputIsReportedAndNothingIsWritten() {
        Path out = folder.getRoot().toPath();
        Resource broken = new Resource() {
            @Override
            public String getName() {
                return "broken.txt";
            }

            @Override
            public Spans.Span getSource() {
                return new Spans.Span("input.zip");
            }

            @Override
            public InputStream getByteStream() {
                throw new ArchiveException("entry is damaged", null);
            }
        };
        new OutputWriter(out).writeSource("broken.txt", broken, reporter);

        assertEquals("Failed to open input: entry is damaged", errors.get(0).getLabel());
        // Here the span is the resource's own source, the input, since the failure came from
        // reading.
        assertEquals("input.zip", errors.get(0).getSpan().toString());
        // An input failure attaches no throwable to the pending error.
        assertNull(reporter.pendingError.getCause());
        assertTrue(Files.notExists(out.resolve("broken.txt")));
    }
}
