/*
 * Collects binding records grouped by key and dependencies grouped by owner, plus graph keys, then
 * builds a new Environment from them. The two IdentityHashMaps and the graph builder are created
 * on first use. build returns the source environment unchanged when neither map was created.
 */
package app.binding;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import analysis.resolve.ElementInfo;
import analysis.resolve.Tag;

import app.collect.CommittedTypes;
import app.collect.GraphBuilder;
import app.collect.Index;

// Builder for collecting scope entries.
public final class ScopeCollector {
    public GraphBuilder graphBuilder = null;
    public final Environment source;
    public IdentityHashMap byKey = null;
    public IdentityHashMap byNode = null;

    public ScopeCollector(Environment source) {
        this.source = source;
    }

    /**
     * Registers entries for a resolved binding.
     *
     * @param scoped the binding to register
     */
    public final void registerEntries(ResolvedBinding scoped) {
        // Non-local bindings add nothing. For local ones, proceed sends binding sites to
        // addInstance and binding records to addDescriptor.
        if (!scoped.isLocal()) return;
        scoped.data().proceed((Consumer<BindingSite>) this::addInstance, (Consumer<BindingRecord>) this::addDescriptor);
    }

    public final ScopeCollector addBinding(ScopedBinding epoch) {
        if (byKey == null) {
            byKey = new IdentityHashMap();
        }
        // Buckets are keyed by reference, so equal but distinct Tag instances get separate lists.
        List records = (List) byKey.computeIfAbsent(epoch.key, (Function<Tag, List>) (key) -> newBucketForPackage(key));
        records.add(epoch);
        return this;
    }

    /**
     * Copies only the key sets present now into the graph builder. Keys added after this call
     * reach the graph only if it is called again.
     */
    public final ScopeCollector mergeKeys() {
        if (graphBuilder == null) {
            graphBuilder = CommittedTypes.builder();
        }

        if (byKey != null) {
            graphBuilder.addKeys(byKey.keySet());
        }

        if (byNode != null) {
            graphBuilder.addKeys(byNode.keySet());
        }

        return this;
    }

    public final ScopeCollector addDescriptor(BindingRecord descriptor) {
        // The record's target is cast to ElementInfo, and its type becomes the key of the new
        // ScopedBinding.
        return addBinding(new ScopedBinding(descriptor.symbolKey(), descriptor.scope(), ((ElementInfo) descriptor.target).getType()));
    }

    public final ScopeCollector addEntry(Dependency entry) {
        if (byNode == null) {
            byNode = new IdentityHashMap();
        }
        List entries = (List) byNode.computeIfAbsent(entry.target.owner, (Function<Tag, List>) (owner) -> data(owner));
        entries.add(entry);
        return this;
    }

    public final void registerKey(Tag key) {
        if (graphBuilder == null) {
            graphBuilder = CommittedTypes.builder();
        }
        graphBuilder.addKey(key);
    }

    public final Environment build() {
        Environment source = this.source;
        // A collector that only saw registerKey or mergeKeys calls still returns source here,
        // because no map was created.
        if (byKey == null && byNode == null) {
            return source;
        }

        Index keyIndex = Environment.buildIndex(byKey, Environment.keyTypes(source));
        Index nodeIndex = Environment.buildIndex(byNode, Environment.nodeTypes(source));
        // Without a graph builder the source graph is reused.
        CommittedTypes graph = graphBuilder == null
            ? source.graph
            : graphBuilder.build();
        return new Environment(Environment.rootsOf(source), nodeIndex, keyIndex, graph);
    }

    public static List data(Tag owner) {
        return new ArrayList();
    }

    public static List newBucketForPackage(Tag key) {
        return new ArrayList();
    }

    public final ScopeCollector addInstance(BindingSite instance) {
        Dependency entry = instance.getDependency();
        return addEntry(entry);
    }

}
