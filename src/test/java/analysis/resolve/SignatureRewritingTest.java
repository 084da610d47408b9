/*
 * Rewrites generic signature strings for a class Self in a program where Old was renamed New, Gone
 * was removed and Box lost its type parameter. context() builds a FrameContext from a frame for
 * Self and three rules; each test parses a signature with Builder, narrows it and compares the
 * printed result. Method, class and field signatures are covered, and the last test drives a
 * FilterPass directly.
 */
package analysis.resolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class SignatureRewritingTest {
    private final Descriptor factory = new Descriptor();
    private final Tag self = factory.createClassTag("app/Self");
    private final Tag old = factory.createClassTag("app/Old"), renamed = factory.createClassTag("app/New");
    private final Tag gone = factory.createClassTag("app/Gone"), box = factory.createClassTag("app/Box");
    private final Tag comparable = factory.createClassTag("java/lang/Comparable");

    /** Old is renamed New, Gone was removed, Box lost its type parameter. */
    private FrameContext context(Tag superType, Tag... interfaces) {
        ElementInfo request = new ElementInfo(self, new AccessFlags(Modifier.PUBLIC), superType,
                TagList.of(interfaces), Link.EMPTY, Element.EMPTY, Element.EMPTY);
        Map<Tag, Tag> renames = Map.of(old, renamed);
        // The arguments are: a test for removed types (only Gone), a rename function that maps Old
        // to New and leaves every other type unchanged, the frame, and a test for whether a type
        // keeps its type arguments (every type but Box).
        return new FrameContext(factory, gone::equals, type -> renames.getOrDefault(type, type), request,
                type -> type != box);
    }

    /** The job: a renamed type is renamed and a class that lost its type variable loses its arguments. */
    @Test
    public void rewritesTypesInAMethodSignature() {
        FrameContext context = context(factory.objectTag);
        Builder.Change method = Builder.parseMethodSignature(
                "<T:Ljava/lang/Object;>(Ljava/util/List<TT;>;Lapp/Old;Lapp/Box<TT;>;)TT;^Lapp/Gone;", factory);
        assertEquals("<T:Ljava/lang/Object;>(Ljava/util/List<TT;>;Lapp/Old;Lapp/Box<TT;>;)TT;^Lapp/Gone;",
                method.toString());
        // Tracing the input: Lapp/Old; becomes Lapp/New;, Lapp/Box<TT;>; loses its argument, and
        // the throws clause naming Gone is dropped.
        assertEquals("<T:Ljava/lang/Object;>(Ljava/util/List<TT;>;Lapp/New;Lapp/Box;)TT;",
                context.withFallback(method).toString());
        // A parameter of a removed class, or an array of one, becomes Object.
        assertEquals("(Ljava/lang/Object;Ljava/lang/Object;)Lapp/New;", context.withFallback(
                Builder.parseMethodSignature("(Lapp/Gone<TT;>;[Lapp/Gone;)Lapp/Old;", factory)).toString());
        Builder.Change unchanged = Builder.parseMethodSignature("<T::Ljava/lang/Comparable<-TT;>;>([TT;I)V", factory);
        // When nothing needs rewriting, the same parsed instance is returned, and the test checks
        // this with assertSame.
        assertSame(unchanged, context.withFallback(unchanged));
        // A signature of only primitives and primitive arrays parses and prints as written.
        assertEquals("(I[J)V", Builder.parseMethodSignature("(I[J)V", factory).toString());
    }

    @Test
    public void classSignaturesKeepTheClassItsOwnSuperclassAndInterfaces() {
        Builder.Decision signature = Builder.parseClassSignature(
                "<K:Lapp/Old;>Lapp/Old;Lapp/Self;Ljava/lang/Comparable<TK;>;", factory);
        // The superclass and interfaces follow the class: Self is no interface of itself, and an
        // interface the signature misses is added plain.
        Tag runnable = factory.createClassTag("java/lang/Runnable");
        // Tracing: the bound of K goes from Old to New, the superclass becomes the frame's New,
        // Self is dropped from the interfaces, Comparable keeps its argument, and Runnable, which
        // only the frame lists, is appended with no arguments.
        assertEquals("<K:Lapp/New;>Lapp/New;Ljava/lang/Comparable<TK;>;Ljava/lang/Runnable;",
                context(renamed, comparable, runnable).narrow(signature).toString());
        // A class whose superclass is Object names Object, whatever the signature said.
        assertEquals("<K:Lapp/New;>Ljava/lang/Object;Ljava/lang/Comparable<TK;>;",
                context(factory.objectTag, comparable).narrow(signature).toString());
        // A signature that says no more than its plain superclass Object narrows to the shared
        // empty decision.
        assertSame(Builder.Decision.empty(), context(factory.objectTag).narrow(
                Builder.parseClassSignature("Ljava/lang/Object;", factory)));
        // A type parameter bounded by a removed class only is bounded by Object.
        assertEquals("<T:Ljava/lang/Object;>Ljava/lang/Object;", context(factory.objectTag).narrow(
                Builder.parseClassSignature("<T:Lapp/Gone;>Ljava/lang/Object;", factory)).toString());
    }

    @Test
    public void fieldSignaturesAndWildcards() {
        FrameContext context = context(factory.objectTag);
        // A wildcard's bound is renamed, and the unbounded * is kept.
        assertEquals("Ljava/util/Map<+Lapp/New;*>;", context.narrowInstance(
                Builder.parseFieldSignature("Ljava/util/Map<+Lapp/Old;*>;", factory)).toString());
        // A field whose whole type is removed narrows to the shared none value.
        assertSame(Builder.ResolvedPathList.none(), context.narrowInstance(
                Builder.parseFieldSignature("Lapp/Gone;", factory)));
        // Only the inner class's argument is renamed; the outer part Outer<TT;> is kept.
        assertEquals("Lapp/Outer<TT;>.Inner<Lapp/New;>;", context.narrowInstance(
                Builder.parseFieldSignature("Lapp/Outer<TT;>.Inner<Lapp/Old;>;", factory)).toString());
        // Each of these strings is malformed: a missing semicolon, a type variable with no
        // semicolon, empty arguments, a primitive, and trailing text.
        for (String bad : new String[]{"Lapp/A", "TT", "Ljava/util/List<>;", "I", "Lapp/A;X"}) {
            assertThrows(bad, IllegalArgumentException.class, () -> Builder.parseFieldSignature(bad, factory));
        }
    }

    /** The type variable pass drops the arguments of a class that takes none and unrecorded nesting. */
    @Test
    public void typeVariablePassDropsArgumentsAndEnclosingClasses() {
        ClassContext<Object> app = new ClassContext<>(factory);
        List<Tag> unnested = new ArrayList<>();
        // The second lambda reports whether an inner class is recorded as not nested; it reads the
        // unnested list on every call.
        FilterPass pass = FilterPass.create(app, null, (outer, inner) -> unnested.contains(inner),
                type -> type != box);
        Builder.ResolvedPathList field = Builder.parseFieldSignature("Lapp/Box<Lapp/Old;>.Inner;", factory);
        // Box takes no arguments, so <Lapp/Old;> is dropped, and Inner stays nested under Box.
        assertEquals("Lapp/Box.Inner;", pass.refinePath(field).toString());
        unnested.add(factory.createClassTag("app/Box$Inner"));
        // Once app/Box$Inner is listed as not nested, the same parsed field prints as the flat
        // name Box$Inner.
        assertEquals("Lapp/Box$Inner;", pass.refinePath(field).toString());
        assertEquals(Set.of(), Set.copyOf(pass.restrict(box, box, List.of(field))));
    }
}
