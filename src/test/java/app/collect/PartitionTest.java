/*
 * Makes bare public classes that differ only in name and the synthetic flag, then checks
 * Partition.partition, which splits them into matching and other lists, and ListCollector, which
 * orders and cuts a set of them. Results are compared as names through an identity map from each
 * ElementInfo.
 */
package app.collect;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import org.junit.Test;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Link;
import analysis.resolve.Split;
import analysis.resolve.TagList;

public class PartitionTest {
    private final Descriptor factory = new Descriptor();
    private final ClassContext<Object> app = new ClassContext<>(factory);
    /**
     * Keyed by identity, so each defined instance maps to its own name however equals behaves.
     */
    private final IdentityHashMap<ElementInfo, String> names = new IdentityHashMap<>();

    private ElementInfo define(String name, int flags) {
        ElementInfo info = new ElementInfo(factory.createClassTag(name), new AccessFlags(Modifier.PUBLIC | flags),
                factory.objectTag, TagList.EMPTY, Link.EMPTY, Element.EMPTY, Element.EMPTY);
        names.put(info, name);
        return info;
    }

    /** Compiler-made classes and the others, each ordered by package, then name; the default package first. */
    @Test
    public void splitsByPatternAndSortsByPackage() {
        // Main leads as the default package; a.b.X sorts before a.c.A and a.z.X because the
        // package is compared before the simple name.
        List<ElementInfo> all = new ArrayList<>(List.of(define("a.z.X", 0), define("a.b.Y", AccessFlags.SYNTHETIC),
                define("Main", 0), define("a.b.X", 0), define("Gen", AccessFlags.SYNTHETIC), define("a.c.A", 0)));
        Partition leaf = Partition.partition(all, app, names);
        assertEquals(List.of("Gen", "a.b.Y"), Lists.map(leaf.getMatching(), names::get));
        assertEquals(List.of("Main", "a.b.X", "a.c.A", "a.z.X"), Lists.map(leaf.getOthers(), names::get));

        // Only constructing a Split on the context's node changes the second partition of the same
        // list: all six classes then match.
        new Split(app.node());
        Partition whole = Partition.partition(all, app, names);
        assertEquals(6, whole.getMatching().size());
        assertEquals(0, whole.getOthers().size());
    }

    /** The classes in type order, reversed if asked, cut to the scope's limit. */
    @Test
    public void listCollectorSortsAndCuts() {
        ElementInfo b = define("p.B", 0), a = define("p.A", 0), c = define("p.C", 0);
        java.util.Set<ElementInfo> set = new java.util.LinkedHashSet<>(List.of(b, a, c));
        // Inserted as B, A, C, yet a limit of 2 yields A and B, so sorting comes before the cut; a
        // limit of -1 cuts nothing.
        assertEquals(List.of(a, b), new ListCollector(new Scope2(2), set, null).collect());
        assertEquals(List.of(a, b, c), new ListCollector(new Scope2(-1), set, null).collect());
    }
}
