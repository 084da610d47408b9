/*
 * Tests caches and lookups that each build their value once. They cover a Memoizer's per-frame
 * findings, a SupplierLazy, the class CachedResolver creates to hold a class constant, the
 * SMAP-based line mapping of CachingResolver, and MethodResolver's property index over a JDK
 * class. Each test counts creations or compares identity to show that a second request reuses the
 * first result.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Link;
import analysis.resolve.TagList;
import analysis.resolve.Target;
import app.reflect.MethodIndex;
import app.reflect.MethodResolver;

/** The caches and lookups that no job's test reaches: each value is made once. */
public class CachesTest {

    @Test
    public void aMemoizedLookupComputesOncePerClass() {
        Descriptor factory = new Descriptor();
        List<Frame> filled = new ArrayList<>();
        // fill records each frame it is asked for, so the list shows how often the memoizer
        // actually computed.
        Memoizer memoizer = new Memoizer() {
            @Override
            public void fill(Findings map, Frame frame) {
                filled.add(frame);
            }
        };
        Frame a = program(factory, "La/A;");
        Frame b = program(factory, "La/B;");
        Findings found = memoizer.get(a);
        // The second get for a returns the same Findings without calling fill again, so filled
        // ends as [a, b].
        assertSame(found, memoizer.get(a));
        assertNotSame(found, memoizer.get(b));
        assertEquals(List.of(a, b), filled);
    }

    @Test
    public void aLazyValueIsCreatedOnce() {
        AtomicInteger made = new AtomicInteger();
        // The supplier counts its calls, so a second evaluate must not run it again.
        SupplierLazy lazy = new SupplierLazy(() -> new StringBuilder("value " + made.incrementAndGet()));
        Object first = lazy.evaluate();
        assertSame(first, lazy.evaluate());
        assertEquals("value 1", first.toString());
        assertEquals(1, made.get());
    }

    @Test
    public void aClassConstantIsMovedOncePerTypeAndClass() {
        Descriptor factory = new Descriptor();
        ClassContext context = new ClassContext(factory);
        ElementInfo holder = (ElementInfo) program(factory, "La/A;");
        context.addFrame(holder);
        // A static void run method of A is the method from which the class constants below are
        // requested.
        Element run = new Element(factory.createKey(holder.type, factory.createNamespace(factory.voidTag), "run"), Modifier.STATIC);
        Context2 method = new Context2(holder, run);
        List<CachedEntry> logged = new ArrayList<>();
        CachedResolver resolver = new CachedResolver(context);
        // The logger lambda receives each new cached entry. Requesting B twice logs once, so B and
        // C give two entries in all.
        Collection first = resolver.provide(new ClassExpr(factory.createTag("Lb/B;")), null, null,
                (entry, in) -> logged.add(entry), method, () -> holder, null, factory);
        Collection again = resolver.provide(new ClassExpr(factory.createTag("Lb/B;")), null, null,
                (entry, in) -> logged.add(entry), method, () -> holder, null, factory);
        Collection other = resolver.provide(new ClassExpr(factory.createTag("Lc/C;")), null, null,
                (entry, in) -> logged.add(entry), method, () -> holder, null, factory);
        assertEquals(2, logged.size());
        MethodInsn call = (MethodInsn) first.iterator().next();
        // 184 is the JVM invokestatic opcode, so the constant is replaced by a static call.
        assertEquals(184, call.getOpcode());
        // Both requests for B yield the same method, while C gets a different one.
        assertSame(call.method, ((MethodInsn) again.iterator().next()).method);
        assertNotSame(call.method, ((MethodInsn) other.iterator().next()).method);
        // The class made for the constant holds the method that gives it.
        assertSame(logged.get(0).element, context.frameFor(call.method.tag));
        // find on the generated class returns the element whose key is the called method.
        assertEquals(call.method, context.frameFor(call.method.tag).find(call.method).key);
    }

    /** Output lines map through each class's SMAP table to the method of the inlined file that holds them. */
    @Test
    public void smapLinesMapToTheInlinedMethod() {
        Descriptor factory = new Descriptor();
        ClassContext context = new ClassContext(factory);
        Frame main = program(factory, "La/Main;");
        main.setDebugExtension(new Target.Binding<>(factory.columnRef(
                "SMAP\nMain.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Main.kt\na/Main\n+ 2 Text.kt\na/Text\n"
                        + "*L\n1#1,50:1\n5#2,4:100\n40#2,3:200,2\n*E\n")));
        Frame other = program(factory, "La/Other;");
        other.setDebugExtension(new Target.Binding<>(factory.columnRef(
                "SMAP\nOther.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Other.kt\na/Other\n+ 2 Text.kt\na/Text\n"
                        + "*L\n1#1,50:1\n7#2,2:300\n*E\n")));
        context.addFrame(main);
        context.addFrame(other);
        Key run = factory.createKey(main.type, factory.createNamespace(factory.voidTag), "run");
        // The second function names the inlined method by source line. Lines of a/Text below 40
        // are title and the rest are count; other files give null.
        CachingResolver resolver = new CachingResolver(context, position -> position,
                (line, file) -> !file.equals("a/Text") ? null
                        : line < 40 ? "Ljava/lang/String;;;title(Ljava/lang/String;)" : "I;;count(J)");
        // setLoader tells the resolver which method's class table to use for the positions that
        // follow.
        CachingResolver.setLoader(resolver, new Element(run, Modifier.PUBLIC));
        ChainNode.Labeled.LabeledBuilder at = ChainNode.Labeled.newBuilder().withKey(run);

        ChainNode mapped = resolver.resolve(at.offset(203).build());
        assertEquals(41, mapped.data());
        assertEquals("La/Text;->count(J)I", mapped.getSymbol().toString());
        assertEquals("La/Text;->title(Ljava/lang/String;)Ljava/lang/String;",
                resolver.resolve(at.offset(101).build()).getSymbol().toString());
        ChainNode past = at.offset(150).build();
        assertSame(past, resolver.resolve(past));
        // A range's first line is called from where the next range starts.
        ChainNode first = resolver.resolve(at.offset(100).build());
        assertEquals(5, first.data());
        assertEquals(40, first.getNext().data());
        // A method of another class maps through that class's table.
        Key go = factory.createKey(other.type, factory.createNamespace(factory.voidTag), "go");
        CachingResolver.setLoader(resolver, new Element(go, Modifier.PUBLIC));
        assertEquals(7, resolver.resolve(ChainNode.Labeled.newBuilder().withKey(go).offset(300).build()).data());
    }

    /** A class's getters and setters are its instance methods named for a property; static ones are not. */
    @Test
    public void staticMethodsAreNeitherGettersNorSetters() {
        // getLanguage is an instance getter of Locale. getDefault and setDefault are static, so
        // they appear among the methods but not as the default property.
        MethodIndex index = new MethodResolver(MethodHandles.publicLookup()).getIndex(Locale.class);
        assertNotNull(index.getGetter("language"));
        assertNotNull(index.methods.get("getDefault"));
        assertNull(index.getGetter("default"));
        assertNull(index.getSetter("default"));
    }

    /**
     * An empty public class with Object as its superclass and no interfaces, fields or methods.
     */
    static Frame program(Descriptor factory, String type) {
        return new ElementInfo(factory.createTag(type), new AccessFlags(Modifier.PUBLIC), factory.objectTag, TagList.EMPTY,
                Link.EMPTY, Element.EMPTY, Element.EMPTY);
    }
}
