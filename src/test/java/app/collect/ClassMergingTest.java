package app.collect;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Modifier;
import java.util.List;

import org.junit.Test;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Link;
import analysis.resolve.Tag;
import analysis.resolve.TagList;

public class ClassMergingTest {
    private final Descriptor factory = new Descriptor();
    private final ClassContext<Object> app = new ClassContext<>(factory);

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
        return new Element(factory.createKey(holder.type, factory.createNamespace(factory.voidTag), "run"),
                Modifier.PUBLIC | Modifier.STATIC | flags);
    }

    /** The job: each rule splits the group as it says, and the groups left are printed. */
    @Test
    public void policiesSplitAGroupOfCandidates() {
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
        List<PageList> left = runner.run(List.of(new PageList(List.of(a, b, c, d, e, f, g))));

        assertEquals("[Lapp/C;, Lapp/A;]\n[Lapp/B;, Lapp/F;]\n", PolicyRunner.print(left));
    }
}
