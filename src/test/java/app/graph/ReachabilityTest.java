/*
 * Builds small class hierarchies in a ClassContext, runs the reachability graph from a root and
 * checks the reached methods, their order, the live types and the recorded reasons. Other checks
 * cover DependencyWalker ordering, including a supertype cycle, and AllowedDefinitionFilter
 * against a Scope of known types. The helpers define a public class and attach methods whose
 * one-character prefix sets their modifiers.
 */
package app.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Key;
import analysis.resolve.Link;
import analysis.resolve.Tail;
import analysis.resolve.Tag;
import analysis.resolve.TagList;
import analysis.resolve.TypeVisitorBase;
import analysis.resolve.Unique;
import app.collect.AllowedDefinitionFilter;
import app.collect.DependencyWalker;
import app.collect.Scope;

public class ReachabilityTest {
    /**
     * JUnit 4 creates a new instance for each test, so each test gets its own factory and context.
     */
    private final Descriptor factory = new Descriptor();
    private final ClassContext<Object> app = new ClassContext<>(factory);

    /**
     * Every class is public plus the given flags, with no fields and no methods until methods() is
     * called, and is registered as a frame in app.
     */
    private ElementInfo define(String name, int flags, Tag superType, Tag... interfaces) {
        ElementInfo info = new ElementInfo(factory.createTag("Lapp/" + name + ";"),
                new AccessFlags(Modifier.PUBLIC | flags), superType, TagList.of(interfaces), Link.EMPTY,
                Element.EMPTY, Element.EMPTY);
        app.addFrame(info);
        return info;
    }

    private Key key(ElementInfo holder, String name) {
        // Each key has no parameters and a void return, which is why reasons print like
        // "Lapp/Main;->main()V".
        return factory.createKey(holder.type, factory.createNamespace(factory.voidTag), name);
    }

    /** Adds the methods: "+m" public, "-m" private, "*m" static, "~m" abstract. */
    private List<Element> methods(ElementInfo holder, String... names) {
        // Methods are split by isDirect into primary and deferred items, but are returned in
        // argument order.
        List<Element> direct = new ArrayList<>(), virtual = new ArrayList<>(), all = new ArrayList<>();
        for (String m : names) {
            char kind = m.charAt(0);
            // Any prefix other than '-', '*' or '~' gives a plain public method.
            int flags = kind == '-' ? Modifier.PRIVATE : kind == '*' ? Modifier.PUBLIC | Modifier.STATIC
                    : kind == '~' ? Modifier.PUBLIC | Modifier.ABSTRACT : Modifier.PUBLIC;
            Element method = new Element(key(holder, m.substring(1)), flags);
            (method.isDirect() ? direct : virtual).add(method);
            all.add(method);
        }
        holder.setPrimaryItems(direct.toArray(Element.EMPTY));
        holder.setDeferredItems(virtual.toArray(Element.EMPTY));
        return all;
    }

    /** The job: what the calls from the root imply is reached, with the reason; the rest is not. */
    @Test
    public void reachesWhatTheCallsFromTheRootImply() {
        ElementInfo i = define("I", Modifier.INTERFACE | Modifier.ABSTRACT, factory.objectTag);
        ElementInfo base = define("Base", 0, factory.objectTag, i.type);
        ElementInfo sub = define("Sub", 0, base.type);
        ElementInfo util = define("Util", 0, factory.objectTag);
        ElementInfo main = define("Main", 0, factory.objectTag);
        ElementInfo orphan = define("Orphan", 0, factory.objectTag);
        Element itfMethod = methods(i, "~m").get(0);
        List<Element> baseMethods = methods(base, "+m", "-helper", "+unused");
        List<Element> subMethods = methods(sub, "+m");
        List<Element> utilMethods = methods(util, "*log", "*dead");
        Element mainMethod = methods(main, "*main").get(0);
        Element orphanRun = methods(orphan, "+run").get(0);
        // Main calls I.m, which resolves to the abstract I.m; Base.m and Sub.m are program
        // overriders. Sorted by key ("Lapp/Base;", "Lapp/I;", "Lapp/Sub;"), they are reached in
        // that order.
        mainMethod.setCalls(key(i, "m"));
        baseMethods.get(0).setCalls(key(base, "helper"));
        subMethods.get(0).setCalls(key(util, "log"), key(sub, "helper"));

        Options graph = new Options(app);
        graph.addRoot("-keep main", new Unique(main, mainMethod));

        assertEquals(List.of(mainMethod, baseMethods.get(0), itfMethod, subMethods.get(0), baseMethods.get(1),
                utilMethods.get(0)), graph.getReached());
        assertEquals(Set.of(main, base, i, sub, util), graph.getLiveTypes());
        assertEquals("-keep main", graph.why(mainMethod).toString());
        // A method reached from a caller's calls gets the caller's string as its reason.
        assertEquals("Lapp/Main;->main()V", graph.why(subMethods.get(0)).toString());
        assertEquals("Lapp/Base;->m()V", graph.why(baseMethods.get(1)).toString());
        assertNull(graph.why(baseMethods.get(2)));
        assertNull(graph.why(utilMethods.get(1)));
        // Base.unused, Util.dead and Orphan.run are never called, so no reason is recorded.
        assertNull(graph.why(orphanRun));

        List<ElementInfo> order = new ArrayList<>();
        DependencyWalker walker = new DependencyWalker(new TypeVisitorBase(app)) {
            @Override
            public void process(ElementInfo type) {
                order.add(type);
            }
        };
        // The input is shuffled; supertypes and interfaces are expected before their subtypes.
        walker.visitAll(new ElementInfo[]{sub, main, util, base, i});
        assertEquals(List.of(i, base, sub, main, util), order);
        // A superclass that names the class back as an interface: each is processed once.
        order.clear();
        // Ping's superclass is Pong, and Pong implements Ping, which forms a cycle.
        ElementInfo ping = define("Ping", 0, factory.createTag("Lapp/Pong;"));
        ElementInfo pong = define("Pong", 0, factory.objectTag, ping.type);
        walker.visitAll(new ElementInfo[]{ping});
        assertEquals(List.of(pong, ping), order);
    }

    /** A call through a library class reaches its program overriders; a private or static method overrides nothing. */
    @Test
    public void virtualCallsReachOnlyTrueOverriders() {
        Tag runnable = factory.createTag("Ljava/lang/Runnable;");
        Key run = factory.createKey(runnable, factory.createNamespace(factory.voidTag), "run");
        // Runnable is added as a library frame with one abstract run method.
        app.addFrame(new Tail(runnable, new AccessFlags(Modifier.PUBLIC | Modifier.INTERFACE | Modifier.ABSTRACT),
                factory.objectTag, TagList.EMPTY, Link.EMPTY, Element.EMPTY,
                new Element[]{new Element(run, Modifier.PUBLIC | Modifier.ABSTRACT)}));
        ElementInfo worker = define("Worker", 0, factory.objectTag, runnable);
        ElementInfo sub = define("Sub", 0, worker.type);
        ElementInfo main = define("Main", 0, factory.objectTag);
        List<Element> workerMethods = methods(worker, "+run", "+hello");
        // Sub's hello is private and its run is static, so neither is virtual and neither is taken
        // as an override.
        List<Element> subMethods = methods(sub, "-hello", "*run");
        Element mainMethod = methods(main, "*main").get(0);
        mainMethod.setCalls(run, key(worker, "hello"));

        Options graph = new Options(app);
        graph.addRoot("-keep main", new Unique(main, mainMethod));

        // Worker.run is reached as the program override of Runnable.run; the expected list leaves
        // out Runnable.run itself.
        assertEquals(List.of(mainMethod, workerMethods.get(0), workerMethods.get(1)), graph.getReached());
        assertNull(graph.why(subMethods.get(0)));
        assertNull(graph.why(subMethods.get(1)));
    }

    /** Only allowed classes are checked, after what they depend on; an unknown type fails the check. */
    @Test
    public void allowedDefinitionsAreCheckedAgainstTheScope() {
        ElementInfo i = define("I", Modifier.INTERFACE | Modifier.ABSTRACT, factory.objectTag);
        ElementInfo base = define("Base", 0, factory.objectTag, i.type);
        ElementInfo sub = define("Sub", 0, base.type);
        TypeVisitorBase classes = new TypeVisitorBase(app);
        // Only Object and Base are known, while Base implements I.
        Scope known = new Scope(List.of(factory.objectTag, base.type));

        // Only Sub is checked, and it refers only to Base and Object, both known, so this passes.
        new AllowedDefinitionFilter(known, classes, new ElementInfo[]{sub}).visitAll(new ElementInfo[]{sub});
        AllowedDefinitionFilter strict = new AllowedDefinitionFilter(known, classes, new ElementInfo[]{sub, base});
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> strict.visitAll(new ElementInfo[]{sub}));
        assertEquals("Lapp/Base; refers to Lapp/I;, which is not known", e.getMessage());
    }

    /** Calls that go round end once each method is reached; a call to a missing class reaches nothing. */
    @Test
    public void cyclesEndAndMissingTargetsAreSkipped() {
        // f calls g; g calls f back and calls h on a class that was never defined.
        ElementInfo a = define("A", 0, factory.objectTag);
        List<Element> methods = methods(a, "*f", "*g");
        methods.get(0).setCalls(key(a, "g"));
        methods.get(1).setCalls(key(a, "f"),
                factory.createKey(factory.createTag("Lapp/Gone;"), factory.createNamespace(factory.voidTag), "h"));

        Options graph = new Options(app);
        graph.addRoot("-keep f", new Unique(a, methods.get(0)));

        // The walk ends after f and g: f is already reached, and the call to Gone resolves to
        // nothing.
        assertEquals(methods, graph.getReached());
        assertEquals("Lapp/A;->f()V", graph.why(methods.get(1)).toString());
        // The reason node for f lists the methods it kept; only g was first reached from f.
        assertEquals(List.of("Lapp/A;->g()V"), ((ReasonNode) graph.why(methods.get(1))).getKept().stream()
                .map(edge -> edge.item.toString()).toList());
    }
}
