/*
 * Tests MetadataSet on the multi-file facade metadata of kotlin-stdlib's CollectionsKt.
 * buildFragments rewrites the part names through Config.lookupTagName, and collectInto asks a
 * Resolver about each part. Expected names come from kotlinx-metadata's reading of the same
 * annotation, so the test hardcodes none of them. Serialized.flag reports whether any name
 * changed.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Link;
import analysis.resolve.Resolver;
import analysis.resolve.Tag;
import analysis.resolve.TagList;
import app.metadata.Metadata;
import app.parser.Config;
import kotlin.metadata.jvm.KotlinClassMetadata;

/** The multi-file facade of kotlin-stdlib's CollectionsKt: its part names, rewritten. */
public class MetadataSetTest {
    final Descriptor factory = new Descriptor();
    final kotlin.Metadata facade = kotlin.collections.CollectionsKt.class.getAnnotation(kotlin.Metadata.class);
    /**
     * The reference part list, read once per test instance. Every expectation below is derived
     * from it.
     */
    final List<String> parts = ((KotlinClassMetadata.MultiFileClassFacade) KotlinClassMetadata.readStrict(facade)).getPartClassNames();

    MetadataSet set() {
        return MetadataSet.create(Metadata.of(facade), facade.pn(), facade.mv(), factory);
    }

    /** Renames the first part, drops the second from the output and keeps the rest. */
    Config config() {
        return new Config() {
            @Override
            public ColumnRef lookupTagName(Tag type) {
                // Comparing internal names picks out the parts. Returning null tells the set to
                // drop a part from the output.
                if (type.getInternalName().equals(parts.get(0))) {
                    return factory.createClassTag("a/Renamed").descriptor;
                }
                return type.getInternalName().equals(parts.get(1)) ? null : type.descriptor;
            }
        };
    }

    Frame facadeClass() {
        // A minimal public class that extends Object and has no interfaces or members, so it is
        // just enough to stand in as the facade being rewritten.
        return new ElementInfo(factory.createClassTag("kotlin/collections/CollectionsKt"), new AccessFlags(Modifier.PUBLIC),
                factory.objectTag, TagList.EMPTY, Link.EMPTY, Element.EMPTY, Element.EMPTY);
    }

    static List<String> partsOf(Serialized serialized) {
        // The written header is turned back into an annotation and read with kotlinx-metadata, so
        // the check goes through a real metadata reader.
        return ((KotlinClassMetadata.MultiFileClassFacade) KotlinClassMetadata.readStrict(
                new Metadata(serialized.header).toAnnotation())).getPartClassNames();
    }

    @Test
    public void buildFragmentsWritesTheRenamedPartNamesInRuleOrder() {
        // More than three parts ensures that unchanged parts remain after the rename and the drop,
        // so their order is also checked.
        assertTrue(parts.size() > 3);
        Serialized serialized = set().buildFragments(facadeClass(), new ClassContext<>(factory), config());
        // Expected result: index 0 renamed, index 1 removed, and every later part kept in its
        // original order.
        List<String> expected = new ArrayList<>(parts);
        expected.set(0, "a/Renamed");
        expected.remove(1);
        assertEquals(expected, partsOf(serialized));
        // The header's getMajorVersion carries the multi-file facade kind.
        assertEquals(KotlinClassMetadata.MULTI_FILE_CLASS_FACADE_KIND, serialized.header.getMajorVersion());
        // The flag is true because at least one name was renamed or dropped.
        assertTrue(serialized.flag);
    }

    @Test
    public void unchangedNamesAreNotReportedAsChange() {
        // Every name maps to itself, so the output repeats the input and no change is reported.
        Serialized serialized = set().buildFragments(facadeClass(), new ClassContext<>(factory), new Config() {
            @Override
            public ColumnRef lookupTagName(Tag type) {
                return type.descriptor;
            }
        });
        assertEquals(parts, partsOf(serialized));
        assertFalse(serialized.flag);
    }

    @Test
    public void collectIntoLooksUpEveryPartAndNameThatIsNoClassStaysAsItIs() {
        List<String> looked = new ArrayList<>();
        ClassContext<Object> context = new ClassContext<>(factory);
        set().collectInto(new Resolver() {
            public Descriptor getContext() {
                return factory;
            }

            public ItemSource toPackage(Tag type) {
                return context.toPackage(type);
            }

            public Frame lookup(Tag type) {
                looked.add(type.getInternalName());
                return null;
            }
        });
        // Every part is looked up exactly once, in the facade's order.
        assertEquals(parts, looked);

        Locator local = Locator.of(".Local", factory, ".Local");
        List<String> out = new ArrayList<>();
        // A local name that names no class is passed through unchanged, and collect reports false
        // for it.
        assertFalse(local.collect(out::add, context, config(), "kotlin/Any"));
        assertEquals(List.of(".Local"), out);
    }
}
