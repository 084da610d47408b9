/*
 * Follows a synthesized lambda class app/Main$Lambda$1, whose context app/Main is renamed
 * app/Entry, through rebinding with a TypeMapper, resolution against its definition, commitment
 * through a ScopeCollector into an Environment, and registration in a BindingRegistry. lambda is a
 * minimal symbol kind whose flags are all false and whose writeTo writes nothing.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Key;
import analysis.resolve.Link;
import analysis.resolve.Tag;
import analysis.resolve.TagList;
import app.collect.MultiMap;
import app.collect.PackedData;
import app.collect.Sink;
import app.collect.TypeMapper;

public class SynthesizedItemsTest {
    private final Descriptor factory = new Descriptor();
    private final SymbolBase lambda = new SymbolBase(1, "Lambda", false) {
        @Override public boolean isGlobal() { return false; }
        @Override public boolean isShared() { return false; }
        @Override public boolean data() { return false; }
        @Override public void writeTo(Sink sink) { }
    };

    private ElementInfo program(Tag type, Element... methods) {
        return new ElementInfo(type, new AccessFlags(Modifier.PUBLIC | AccessFlags.SYNTHETIC), factory.objectTag,
                TagList.EMPTY, Link.EMPTY, methods, Element.EMPTY);
    }

    /** Synthesized classes follow their context and type through rewriting, and are committed by type. */
    @Test
    public void synthesizedItemsAreRewrittenAndCommitted() {
        Tag context = factory.createClassTag("app/Main"), renamedContext = factory.createClassTag("app/Entry");
        Tag synthetic = factory.createClassTag("app/Main$Lambda$1");
        ClassContext<Object> app = new ClassContext<>(factory);
        // Only the type map has an entry; the field, method and signature maps are empty.
        TypeMapper lens = new TypeMapper(app, new PackedData(Map.of(context, renamedContext)),
                new IdentityHashMap<>(), MultiMap.create(), Map.of(), MultiMap.create());
        ScopedBinding reference = new ScopedBinding(lambda, new Scope(context), synthetic);
        // Rebinding renames the scope's context but keeps the synthetic class's own key. Binding
        // the result again with the same lens returns the same instance.
        ScopedBinding rebound = (ScopedBinding) reference.rebindWith(lens);
        assertSame(renamedContext, rebound.getScope().context);
        assertSame(synthetic, rebound.getKey());
        assertSame(rebound, rebound.bind(lens));

        Key run = factory.createKey(synthetic, factory.createNamespace(factory.voidTag), "run");
        ElementInfo definition = program(synthetic, new Element(run, Modifier.PRIVATE | Modifier.STATIC));
        // resolve looks the key up through the given function: a lookup that finds nothing gives
        // null, and one that finds the frame gives a record targeting it.
        assertNull(reference.resolve(type -> null));
        BindingRecord resolved = (BindingRecord) reference.resolve(type -> type == synthetic ? definition : null);
        assertSame(definition, resolved.getTarget());
        assertTrue(!resolved.isLocal());

        // The binding site pairs the same symbol kind and context with the definition and the run
        // method found in its rule.
        BindingSite method = new BindingSite(lambda, new Scope(context), definition, definition.rule.findKey(run));
        ScopeCollector collector = new ScopeCollector(Environment.EMPTY);
        // addBinding returns the collector, so the entries go into the same collector; mergeKeys
        // then runs before build.
        collector.addBinding(reference).registerEntries(method);
        Environment committed = collector.mergeKeys().build();
        assertEquals(List.of(reference), committed.keyIndex.get(synthetic));
        // The committed node index for the synthetic type holds a Dependency whose target is run.
        assertSame(run, ((Dependency) committed.nodeIndex.get(synthetic).get(0)).target);
        assertTrue(committed.graph.contains(synthetic));
        // A collector given nothing builds back the very EMPTY environment it started from.
        assertSame(Environment.EMPTY, new ScopeCollector(Environment.EMPTY).build());

        BindingRegistry registry = new BindingRegistry();
        // The binding map is filled directly, and the queries below read it.
        registry.bindings.put(synthetic, method);
        assertTrue(registry.isBoundTo(synthetic, lambda) && registry.hasKey(synthetic));
        assertEquals(List.of(synthetic), registry.getActiveKeys());
    }
}
