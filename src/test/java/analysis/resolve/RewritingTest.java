/*
 * Builds a small rewritten program, in which A became Renamed, run became go, count became total
 * and value became widened, and checks the mappers that carry old references into it. The
 * test-class fields are shared fixtures: rename() adds the frames to app, fills the type, field,
 * method and signature maps, and installs a TypeMapper as app's transformer, so each test calls it
 * first. The maps are handed to the mappers, not copied in the test, so a later put on signatures
 * is seen by a mapper already built. Lookups go through app, and a PathResolver that reads app's
 * frames resolves keys.
 */
package analysis.resolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.collect.CastRewriter;
import app.collect.DelegatingMap;
import app.collect.FunctionalTransformer;
import app.collect.MultiMap;
import app.collect.Options2;
import app.collect.PackedData;
import app.collect.TypeMapper;

public class RewritingTest {
    private final Descriptor factory = new Descriptor();
    private final ClassContext<Object> app = new ClassContext<>(factory);
    private final Tag a = factory.createTag("Lapp/A;"), renamedA = factory.createTag("Lapp/Renamed;");
    private final Tag b = factory.createTag("Lapp/B;"), caller = factory.createTag("Lapp/Caller;");
    private final Key run = factory.createKey(a, factory.createNamespace(factory.voidTag), "run");
    private final Key go = factory.createKey(renamedA, factory.createNamespace(factory.voidTag), "go");
    private final Key main = factory.createKey(caller, factory.createNamespace(factory.voidTag), "main");
    private final Descriptor2 count = factory.createField(a, factory.intTag, "count");
    private final Descriptor2 total = factory.createField(renamedA, factory.intTag, "total");
    private final Descriptor2 value = factory.createField(a, b, "value");
    private final Descriptor2 widened = factory.createField(renamedA, factory.objectTag, "value");
    /**
     * Identity maps suit these keys because the factory hands back one instance per descriptor, as
     * the assertSame on a freshly created array tag in the second test relies on.
     */
    private final Map<Tag, Tag> types = new IdentityHashMap<>();
    private final MultiMap fields = MultiMap.create(), signatures = MultiMap.create();
    private final Map<Key, Key> methods = new IdentityHashMap<>();

    /** The rewritten program: A became Renamed, run became go, count became total. */
    private TypeMapper rename() {
        // Only the new program's frames are added: Object with no supertype, then Renamed holding
        // total, widened and go, then B extending Renamed. No frame exists for A, so any lookup
        // must go through the maps.
        app.addFrame(new ElementInfo(factory.objectTag, new AccessFlags(Modifier.PUBLIC), null, TagList.EMPTY,
                Link.EMPTY, Element.EMPTY, Element.EMPTY));
        app.addFrame(new ElementInfo(renamedA, new AccessFlags(Modifier.PUBLIC), factory.objectTag, TagList.EMPTY,
                new Link[]{new Link(total, Modifier.PUBLIC), new Link(widened, Modifier.PUBLIC)}, Element.EMPTY,
                new Element[]{new Element(go, Modifier.PUBLIC)}));
        app.addFrame(new ElementInfo(b, new AccessFlags(Modifier.PUBLIC), renamedA, TagList.EMPTY, Link.EMPTY,
                Element.EMPTY, Element.EMPTY));
        types.put(a, renamedA);
        fields.put(count, total);
        fields.put(value, widened);
        methods.put(run, go);
        // run to go is recorded twice, in methods for forward rewriting and in the signatures
        // MultiMap, which adaptArgs reads in reverse.
        signatures.put(run, go);
        TypeMapper lens = new TypeMapper(app, new PackedData(types), new IdentityHashMap<>(), fields, methods,
                signatures);
        // The mapper holds app and app now holds the mapper, so this must follow its construction.
        app.setTransformer(lens);
        return lens;
    }

    /** The job: a method and a field looked up from a call site, then resolved in the program. */
    @Test
    public void looksUpMembersFromACallSite() {
        NodeTransformer lens = rename();
        // A virtual call to run from main becomes a call to go, with go as both replacement and
        // base signature and no extra signature entries.
        MemberInfo method = lens.rewrite(run, main, Options2.VIRTUAL, null);
        assertSame(go, method.getReplacement());
        assertSame(go, method.getBaseSignature());
        assertSame(Options2.VIRTUAL, method.getModifiers());
        assertTrue(method.getSignature().isEmpty());
        // The resolver reads frames through app::lookup, so resolving go finds the method declared
        // on Renamed.
        PathResolver resolver = new PathResolver(app::lookup, factory);
        assertSame(go, resolver.resolveKey((Key) method.getBaseSignature()).getTarget().getKey());

        // count is an int both before and after, so both labels give total and no cast type is
        // set.
        BranchInsn field = lens.collectFor(null, count);
        assertSame(total, field.falseLabel());
        assertSame(total, field.emptyLabel());
        assertNull(field.getTrueLabel());
        assertSame(total, app.lookup(renamedA).findLink((Descriptor2) field.falseLabel()).descriptor);
        // The field's type changed, so a read is cast back to the type the code expects.
        BranchInsn changed = lens.collectFor(null, value);
        assertSame(widened, changed.falseLabel());
        assertSame(b, changed.getTrueLabel());

        // size on B is in no map and no frame declares it, so resolving the unchanged key finds
        // nothing and yields the shared ZERO_OPTIONS result.
        MemberInfo absent = lens.rewrite(factory.createKey(b, factory.createNamespace(factory.intTag), "size"),
                main, Options2.VIRTUAL, null);
        assertSame(Resolution.Empty.ZERO_OPTIONS, resolver.resolveKey((Key) absent.getReplacement()));
    }

    /** The job: types, fields and methods that the maps name are rewritten, the others are not. */
    @Test
    public void rewritesReferencesThroughTypeAndMemberMaps() {
        NodeTransformer lens = rename();
        assertSame(renamedA, lens.canonicalize(NodeTransformer.current(), a));
        // Array types follow their element type: two-dimensional A becomes two-dimensional
        // Renamed.
        assertSame(factory.createTag("[[Lapp/Renamed;"), lens.canonicalize(NodeTransformer.current(),
                factory.createTag("[[Lapp/A;")));
        // Types absent from the map, such as B and the primitive int, come back as the same
        // instance.
        assertSame(b, lens.canonicalize(NodeTransformer.current(), b));
        assertSame(factory.intTag, lens.canonicalize(NodeTransformer.current(), factory.intTag));
        assertSame(go, lens.transformDirect(run));
        assertSame(main, lens.transformDirect(main));
        assertSame(total, lens.asTransient(count));
        // This field has the name count but a different owner. The map matches the descriptor
        // instance, not the name, so it is left alone.
        Descriptor2 other = factory.createField(b, factory.intTag, "count");
        assertSame(other, lens.asTransient(other));
        assertSame(renamedA, lens.canonicalizeAll(a));
        assertSame(go, lens.canonicalizeAll(run));
        assertSame(total, lens.canonicalizeAll(count));
        // A call site in the new program leads back to the reference the old code used.
        assertSame(run, ((DelegatingTypeMapper) lens).adaptArgs(go));
        // Both A and Renamed canonicalize to Renamed, so the set collapses to a single element.
        assertEquals(List.of(renamedA), List.copyOf(lens.canonicalSet(new java.util.HashSet<>(List.of(a, renamedA)))));
        // Putting a mapping again keeps the first key as the one that the new name leads back to.
        signatures.put(main, go);
        signatures.put(run, go);
        assertSame(run, ((DelegatingTypeMapper) lens).adaptArgs(go));
    }

    /** Local classes name the method they are in; that method is renamed with the others. */
    @Test
    public void rewritesEnclosingMethodsOfLocalClasses() {
        // rename() is called only for its frames and maps; this test builds its own transformer.
        rename();
        Key helper = factory.createKey(caller, factory.createNamespace(factory.voidTag), "helper");
        Key inlined = factory.createKey(caller, factory.createNamespace(factory.voidTag), "inlined");
        // Three nested classes: A$1 is local to run with no outer type, A$Member names run and has
        // outer type A, and B$1 is local to helper.
        ElementInfo local = new ElementInfo(factory.createTag("Lapp/A$1;"), new AccessFlags(0), factory.objectTag,
                TagList.EMPTY, Link.EMPTY, Element.EMPTY, Element.EMPTY);
        ElementInfo member = new ElementInfo(factory.createTag("Lapp/A$Member;"), new AccessFlags(0),
                factory.objectTag, TagList.EMPTY, Link.EMPTY, Element.EMPTY, Element.EMPTY);
        ElementInfo other = new ElementInfo(factory.createTag("Lapp/B$1;"), new AccessFlags(0), factory.objectTag,
                TagList.EMPTY, Link.EMPTY, Element.EMPTY, Element.EMPTY);
        local.setNesting(new EnclosingMethod(run), new TypeArgument(null));
        member.setNesting(new EnclosingMethod(run), new TypeArgument(a));
        other.setNesting(new EnclosingMethod(helper), new TypeArgument(null));
        for (ElementInfo info : new ElementInfo[]{local, member, other}) {
            app.addFrame(info);
        }
        // helper is recorded as inlined into inlined, so a class local to helper must end up
        // naming inlined.
        DelegatingMap<Key, Key> inlinedInto = new DelegatingMap<>();
        inlinedInto.put(helper, inlined);
        FunctionalTransformer lens = new FunctionalTransformer(app, fields, signatures, new IdentityHashMap<>(),
                inlinedInto);
        // rewriteCasts updates each frame's enclosing-method reference in place. A$1 follows run
        // to go, A$Member keeps run, and B$1 takes inlined from inlinedInto.
        new CastRewriter(app, lens).rewriteCasts();
        assertSame(go, local.getTypeReference().getKey());
        assertSame(run, member.getTypeReference().getKey());
        assertSame(inlined, other.getTypeReference().getKey());
        assertSame(go, lens.transformDirect(run));
        assertSame(run, lens.adaptArgs(go));
    }
}
