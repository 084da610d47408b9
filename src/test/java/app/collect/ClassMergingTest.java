/*
 * Tests class-merging policies on small classes registered in one ClassContext. define and
 * staticRun build classes with at most one field and a static run method. PolicyRunner feeds a
 * list of candidate groups through each policy in turn, and print writes the groups left, one per
 * line. Further tests cover which class a group keeps and how fields move onto it, and how
 * TopoSorter orders interfaces and passes values down to the interfaces extending them.
 */
package app.collect;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Modifier;
import java.util.List;

import org.junit.Test;

import analysis.resolve.AccessFlags;
import analysis.resolve.Binding3;
import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Link;
import analysis.resolve.Tag;
import analysis.resolve.TagList;

public class ClassMergingTest {
    private final Descriptor factory = new Descriptor();
    /**
     * Created per test instance, so classes defined in one test never meet those of another test.
     */
    private final ClassContext<Object> app = new ClassContext<>(factory);

    /**
     * Registers class Lapp/ plus the name, always public plus the given flags. It gets one field
     * named f plus the name of type fieldType, or no field when fieldType is null.
     */
    private ElementInfo define(String name, int flags, Tag fieldType, int fieldFlags) {
        Tag type = factory.createTag("Lapp/" + name + ";");
        Link[] fields = fieldType == null ? Link.EMPTY
                : new Link[]{new Link(factory.createField(type, fieldType, "f" + name), fieldFlags)};
        ElementInfo info = new ElementInfo(type, new AccessFlags(Modifier.PUBLIC | flags), factory.objectTag,
                TagList.EMPTY, fields, Element.EMPTY, Element.EMPTY);
        app.addFrame(info);
        return info;
    }

    private Element staticRun(ElementInfo holder, int flags) {
        // A public static void run() of the holder, with extra flags such as FINAL added.
        return new Element(factory.createKey(holder.type, factory.createNamespace(factory.voidTag), "run"),
                Modifier.PUBLIC | Modifier.STATIC | flags);
    }

    /** The job: each rule splits the group as it says, and the groups left are printed. */
    @Test
    public void policiesSplitAGroupOfCandidates() {
        // Most classes share a static field, while D has an instance field and E is synthetic. A
        // and B carry the Keep annotation, and C and G carry a static run, final in G.
        int shared = Modifier.STATIC;
        ElementInfo a = define("A", 0, factory.intTag, shared);
        ElementInfo b = define("B", 0, factory.intTag, shared);
        ElementInfo c = define("C", 0, factory.stringTag, shared);
        ElementInfo d = define("D", 0, factory.intTag, 0);
        ElementInfo e = define("E", AccessFlags.SYNTHETIC, factory.intTag, shared);
        ElementInfo f = define("F", 0, factory.intTag, shared);
        ElementInfo g = define("G", 0, factory.stringTag, shared);
        Tag keep = factory.createTag("Lapp/Keep;");
        a.setAnnotations(keep);
        b.setAnnotations(keep);
        app.getOptions().getFlags().setSynthetic(false, false);
        c.setPrimaryItems(new Element[]{staticRun(c, 0)});
        g.setPrimaryItems(new Element[]{staticRun(g, Modifier.FINAL)});

        PolicyRunner runner = new PolicyRunner(List.of(new SyntheticClassCheck(app),
                new OnlyStaticDefinitionsCheck(), new ClassAnnotationCollisionPass(), new FieldCastMinimizer(),
                new PreserveMethodFilter(app, () -> true)));
        // All seven start as one group. Only C, A, B and F remain, split into two groups, and D, E
        // and G end up in none.
        List<PageList> left = runner.run(List.of(new PageList(List.of(a, b, c, d, e, f, g))));

        assertEquals("[Lapp/C;, Lapp/A;]\n[Lapp/B;, Lapp/F;]\n", PolicyRunner.print(left));
    }

    private static String run(ClassMergePolicy policy, ElementInfo... group) {
        // Runs one policy on one group and prints what is left, one group per line.
        return PolicyRunner.print(new PolicyRunner(List.of(policy)).run(List.of(new PageList(List.of(group)))));
    }

    /** Grouping by field types (exact or with class types as Object), casts, lone annotations, synthetic only. */
    @Test
    public void groupingRules() {
        ElementInfo p = define("P", 0, factory.stringTag, 0);
        ElementInfo q = define("Q", 0, factory.objectTag, 0);
        ElementInfo r = define("R", AccessFlags.SYNTHETIC, factory.intTag, 0);
        ElementInfo s = define("S", AccessFlags.SYNTHETIC, factory.intTag, 0);
        ElementInfo t = define("T", AccessFlags.SYNTHETIC, factory.intTag, 0);
        t.addAll(List.of(new Link(factory.createField(t.type, factory.stringTag, "name"), Modifier.STATIC)));
        Flags.Options options = app.getOptions().getFlags();
        // A static field takes no part in the comparison.
        assertEquals("[Lapp/R;, Lapp/S;, Lapp/T;]\n", run(new SameInstanceFields(app, options), p, q, r, s, t));
        // With relaxed field types, a class-typed field counts as Object, so P (String) and Q
        // (Object) now match. R and S, both with int fields, form their own group.
        options.setRelaxFieldTypes(true);
        assertEquals("[Lapp/P;, Lapp/Q;]\n[Lapp/R;, Lapp/S;]\n", run(new SameInstanceFields(app, options), p, q, r, s));
        // The cast minimizer gives the same two groups but lists the int group first.
        assertEquals("[Lapp/R;, Lapp/S;]\n[Lapp/P;, Lapp/Q;]\n", run(new FieldCastMinimizer(), p, q, r, s));
        // A group of one is dropped before any rule sees it.
        assertEquals("", run(new FieldCastMinimizer(), p));
        p.setAnnotations(factory.stringTag);
        // P now carries an annotation, and the three classes still stay together as one group.
        assertEquals("[Lapp/P;, Lapp/Q;, Lapp/R;]\n", run(new ClassAnnotationCollisionPass(), p, q, r));
        options.setSynthetic(true, true);
        // With the synthetic option on, only the synthetic R and S stay grouped.
        assertEquals("[Lapp/R;, Lapp/S;]\n", run(new SyntheticClassCheck(app), p, q, r, s));
    }

    /** The class a group keeps: a kept one first, else the first preferred; fields map onto it. */
    @Test
    public void groupKeepsOneClassAndMapsFieldsOntoIt() {
        ElementInfo x = define("X", AccessFlags.SYNTHETIC, factory.intTag, 0);
        ElementInfo y = define("Y", 0, factory.intTag, 0);
        ElementInfo z = define("Z", 0, null, 0);
        PageList group = new PageList(List.of(x, y, z));
        // With nothing kept, the synthetic X is passed over and Y becomes the class the group
        // keeps.
        group.selectPage(app);
        assertEquals(y, group.getCurrent());

        app.setLookup(new app.graph.Lookup());
        // A kept class wins over the preference order, so Z is chosen even though it comes last.
        app.lookup().keep(z);
        PageList kept = new PageList(List.of(x, y, z));
        kept.selectPage(app);
        assertEquals(z, kept.getCurrent());
        x.getLinks()[0].attach("property");
        kept.refresh(app);
        Link moved = z.getLinks()[0];
        assertEquals("Lapp/Z;->fX:I", moved.toString());
        assertEquals("property", moved.getKotlinInfo());
        // resolve maps X's old field to the moved one.
        assertEquals(moved, kept.resolve(new Binding3(x.getLinks()[0], x)).key());
        assertEquals(2, z.getLinks().length);
    }

    /** Interfaces wait under the interface they extend, and values flow from it down to them. */
    @Test
    public void topoSorterOrdersInterfacesUnderTheirTargets() {
        int itf = Modifier.INTERFACE | Modifier.ABSTRACT;
        ElementInfo top = define("I1", itf, null, 0);
        Tag i1 = top.type;
        // I2 names I1 as its super type.
        ElementInfo mid = new ElementInfo(factory.createTag("Lapp/I2;"), new AccessFlags(itf), i1, TagList.EMPTY,
                Link.EMPTY, Element.EMPTY, Element.EMPTY);
        app.addFrame(mid);
        ElementInfo skipped = define("I3", itf, null, 0);
        // A skipped interface takes no part in the ordering.
        skipped.setSkipped(true);
        TopoSorter sorter = new TopoSorter(app);
        // Only I1 is listed at the top level; I2 waits under it.
        assertEquals(List.of(top), sorter.getSorted());
        List<String> seen = new java.util.ArrayList<>();
        // The function's return value is handed down as the depth of the next interface, so I1
        // gets 0 and I2 gets 1.
        sorter.propagate(0, (type, depth) -> {
            seen.add(type + "@" + depth);
            return (Integer) depth + 1;
        }, top);
        assertEquals(List.of("Lapp/I1;@0", "Lapp/I2;@1"), seen);
    }
}
