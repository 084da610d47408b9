/*
 * Sets up a program whose class mappings rename three com/foo classes, along with rules and an
 * error-collecting logger, and checks what ResourceRelocator returns for archive entries.
 * relocateResource renames a file after the class part of its path, and it rewrites dotted class
 * names in the file's bytes when the content rules take it. relocateClass renames directory
 * entries or gives null. Entries that no rule takes come back as the same instance, and a read
 * failure is logged while the renamed entry keeps its bytes.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.ProgramOptions;
import app.archive.ArchiveEntry;
import app.archive.ArchiveException;
import app.diag.Diagnostic;
import app.diag.Reporter;
import app.graph.Configuration;
import app.graph.Rules;
import app.io.Resource;
import app.parser.Config;
import app.parser.DefaultVisitor;
import app.parser.LabelVisitor;

/** ResourceRelocator renames and rewrites an archive's entries as the configuration's rules say. */
public class ResourceRelocatorTest {
    final Descriptor factory = new Descriptor();
    final ClassContext<Object> program = new ClassContext<>(factory);
    final ProgramOptions options = program.getOptions();
    final List<String> errors = new ArrayList<>();
    final Spans.Span origin = new Spans.Span("in.jar");

    ResourceRelocator relocator() {
        Map<String, String> renamed = Map.of("com/foo/Bar", "a/A", "com/foo/Service", "a/S", "com/foo/Impl", "a/I");
        // Each mapping goes in as class tags in slash form; the relocator is seen turning them
        // into dotted names inside contents and service file names.
        renamed.forEach((from, to) -> program.mappings.put(factory.createClassTag(from), factory.createClassTag(to)));
        Config naming = new LabelVisitor(program, new DefaultVisitor());
        // Only error labels are recorded, so the unreadable-entry test can check the logged text
        // exactly.
        options.logger = new ReportingHandler(new Reporter() {
            @Override
            public void info(Diagnostic diagnostic) {
            }

            @Override
            public void warning(Diagnostic diagnostic) {
            }

            @Override
            public void error(Diagnostic diagnostic) {
                errors.add(diagnostic.getLabel());
            }
        });
        options.configuration = new Configuration();
        options.configuration.rules = new Rules(true, "com/**");
        options.configuration.serviceRules = new Rules(true);
        // Content is rewritten only for service files and properties files; a .txt file under com/
        // is renamed but keeps its bytes.
        options.configuration.contentRules = new Rules(true, "META-INF/services/*", "**.properties");
        return new ResourceRelocator(program, factory, naming, options);
    }

    Resource file(String name, String content) {
        // Written here and read back in the default charset, so the content round trips unchanged.
        return Resource.of(content.getBytes(Charset.defaultCharset()), name, origin);
    }

    static String read(Resource resource) throws IOException {
        try (InputStream in = resource.getByteStream()) {
            return new String(in.readAllBytes(), Charset.defaultCharset());
        }
    }

    @Test
    public void entriesComeOutRenamedWithTheirContentsRewritten() throws IOException {
        ResourceRelocator relocator = relocator();
        // com.foo.Impl has a mapping and becomes a.I; java.lang.String and com.foo.Missing have
        // none and stay as written.
        Resource properties = relocator.relocateResource(file("com/foo/Bar.properties",
                "impl=com.foo.Impl\nother=java.lang.String com.foo.Missing\n"));
        assertEquals("a/A.properties", properties.getName());
        assertEquals("impl=a.I\nother=java.lang.String com.foo.Missing\n", read(properties));
        assertSame(origin, properties.getSource());

        // The dotted name after META-INF/services/ is renamed as a class, giving a.S, and the
        // file's one line becomes a.I.
        Resource service = relocator.relocateResource(file("META-INF/services/com.foo.Service", "com.foo.Impl\n"));
        assertEquals("META-INF/services/a.S", service.getName());
        assertEquals("a.I\n", read(service));

        assertEquals("a/A/", relocator.relocateClass(ArchiveEntry.rename("com/foo/Bar/", origin)).getName());
        assertEquals("com/foo/", relocator.relocateClass(ArchiveEntry.rename("com/foo/", origin)).getName());
        assertNull(relocator.relocateClass(ArchiveEntry.rename("org/foo/Bar/", origin)));
    }

    @Test
    public void whatNoRuleTakesComesBackAsItWas() throws IOException {
        ResourceRelocator relocator = relocator();
        Resource text = file("README.txt", "see com.foo.Bar");
        assertSame(text, relocator.relocateResource(text));
        Resource classFile = file("com/foo/Bar.CLASS", "");
        // A name ending in the upper-case .CLASS also comes back as the same instance.
        assertSame(classFile, relocator.relocateResource(classFile));
        // renamed, but the content rules do not take the file: its bytes are the old ones
        Resource renamedOnly = relocator.relocateResource(file("com/foo/Bar.txt", "com.foo.Bar"));
        assertEquals("a/A.txt", renamedOnly.getName());
        assertEquals("com.foo.Bar", read(renamedOnly));

        // With serviceRules set to NONE, even a properties file under com/ comes back as the same
        // instance.
        options.configuration.serviceRules = Rules.NONE;
        Resource properties = file("com/foo/Bar.properties", "x");
        assertSame(properties, relocator.relocateResource(properties));

        // Without a configuration nothing is relocated: no class entry comes back, and the
        // resource is returned unchanged.
        options.configuration = null;
        assertNull(relocator.relocateClass(ArchiveEntry.rename("com/foo/Bar/", origin)));
        assertSame(properties, relocator.relocateResource(properties));
    }

    @Test
    public void anUnreadableEntryIsReportedAndKeepsItsBytes() {
        Resource broken = new Resource() {
            @Override
            public String getName() {
                return "com/foo/Bar.properties";
            }

            @Override
            public Spans.Span getSource() {
                return origin;
            }

            @Override
            public InputStream getByteStream() {
                // Opening the stream fails, which relocateResource must report rather than throw.
                throw new ArchiveException("damaged entry", null);
            }
        };
        Resource result = relocator().relocateResource(broken);
        // The name is still renamed, and the failure is logged with its message after a fixed
        // prefix.
        assertEquals("a/A.properties", result.getName());
        assertEquals(List.of("Failed to open input: damaged entry"), errors);
    }
}
