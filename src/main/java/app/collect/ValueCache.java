/*
 * Keeps one ValueHolder per Link, created and merged atomically through ConcurrentHashMap.compute,
 * plus per-scope candidate maps that pruneEntries narrows against constraint rules. addIfPresent
 * and absorbAnnotationUsage feed transferValue, which builds or joins holders. updateEntry and
 * updateAll feed transferPropagated, which only builds them.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import analysis.resolve.Binding;
import analysis.resolve.ClassContext;
import analysis.resolve.ElementContext;
import analysis.resolve.ElementInfo;
import analysis.resolve.Facets;
import analysis.resolve.Link;
import analysis.resolve.Descriptor;
import analysis.resolve.Tag;
import analysis.resolve.Target;
import app.collect.ValueNarrowing.Decision;
import app.collect.ValueNarrowing.Index;
import app.collect.ValueNarrowing.Propagator;

public class ValueCache {
    public final CacheRegistry scope;
    public final ClassContext graph;
    public final Descriptor classLookup;
    public final ValueMerger transfer;
    public final IdentityRegistry joiner;
    /**
     * Values change only inside compute callbacks, so creating and merging for one key happen as a
     * single step.
     */
    public final ConcurrentHashMap<Link, ValueHolder> entries = new ConcurrentHashMap<>();
    /**
     * Holds per-scope candidate maps for pruneEntries, which synchronizes on each inner map while
     * iterating it.
     */
    public final ConcurrentHashMap<ElementInfo, Map<Link, Candidate>> entriesByScope =
            new ConcurrentHashMap<>();

    public ValueCache(ClassContext graph) {
        this.scope = graph.getCacheRegistry();
        this.graph = graph;
        this.classLookup = graph.getReflection();
        this.transfer = new ValueMerger();
        this.joiner = new IdentityRegistry();
    }

    /**
     * Disabled usages are ignored; otherwise the usage's value slot is merged into the binding's
     * entry.
     */
    public final void absorbAnnotationUsage(Usage usage, Binding b) {
        if (usage.isEnabled()) {
            addIfPresent(b, usage.value());
        }
    }

    /**
     * Called from compute, where existing is null when the key is absent. For a new entry the
     * binding's type picks the holder: a type gives a ScopedValue, a method gives a
     * PropagatedValue, and anything else must be a field. An existing NoopValue absorbs nothing
     * and is kept as is.
     */
    public final ValueHolder transferValue(Binding binding, Candidate candidate, Slot slot, Link l, ValueHolder existing) {
        if (existing == null) {
            Tag type = binding.getType();
            if (type.isType()) {
                return ScopedValue.create(candidate);
            }
            if (type.isMethod()) {
                return PropagatedValue.joiner(candidate);
            }
            assert type.isField();
            return MessageMerger.entries(
                    candidate,
                    SubjectFactory.forType(
                            graph,
                            Nodes.resolve(
                                    graph,
                                    slot
                            ).isEmpty(App.values()),
                            binding.getType()
                    ));
        }
        if (existing instanceof NoopValue) {
            return existing;
        }
        // Any other holder is joined with the candidate according to its class, and the result
        // replaces the stored holder.
        assert existing.isValid();
        if (existing instanceof ScopedValue) {
            return existing.getValue().joiner(graph, candidate);
        }
        if (existing instanceof PropagatedValue) {
            return existing.getOwner().entries(candidate, scope);
        }
        assert existing instanceof MessageMerger;
        return existing.getTarget().joiner(graph, candidate,
                Nodes.resolve(graph, slot), binding);
    }

    public final void addIfPresent(Binding binding, Slot source) {
        // An empty source starts from the registry's long 0 candidate; any other source starts
        // from Placeholder.numericValue().
        Candidate initialValue = source.isEmpty()
                ? scope.getLong(0L)
                : Placeholder.numericValue();
        Slot slot = source;
        entries.compute((Link) binding.entries(), (k, existing) -> transferValue(binding, initialValue, slot, k, existing));
    }

    public final void updateEntry(Link t, Target link) {
        Tag type = t.getType();
        // A link identical to the field target built from the link's own type leaves the entry
        // untouched.
        if (link == Target.forField(t.getType())) {
            return;
        }
        assert type.isField() || type.isMethod();
        entries.compute(t, (key, existing) -> transferPropagated(link, type, key, existing));
    }

    /**
     * Only a missing entry gets a real holder. A field becomes a MessageMerger, with an unknown
     * subject when its type is the descriptor's cachedType, and a method becomes a
     * PropagatedValue. An existing entry is replaced by a NoopValue, which later transferValue
     * calls leave unchanged.
     */
    public final ValueHolder transferPropagated(Target link, Tag type, Link key2, ValueHolder existing) {
        if (existing == null) {
            Candidate owner = link.resolve(scope);
            if (type.isField()) {
                assert owner.isConstant() || owner instanceof LocalCandidate;
                Tag cachedType = classLookup.cachedType;
                if (type == cachedType) {
                    return MessageMerger.entries(owner, Subject.unknown());
                }
                return MessageMerger.entries(
                        owner,
                        Nodes.getOwner(
                                TypeLookup.lookup(
                                        type,
                                        App.defaults(),
                                        graph
                                ).otherPages()
                        )
                );
            }
            assert type.isMethod();
            return PropagatedValue.joiner(owner);
        }
        return NoopValue.joiner();
    }

    public final void updateAll(TargetMap updates) {
        updates.forEachEntry((BiConsumer<Link, Target>) (link, target) -> updateEntry(link, target));
    }

    /**
     * Does nothing when the scope has no map. If no constraint timetable or no facet metadata is
     * found, the scope's whole map is dropped; otherwise each candidate is narrowed by the rule
     * decision for its link.
     */
    public final void pruneEntries(Dependencies constraintCache, ElementInfo scope, ElementContext context) {
        Map<Link, Candidate> scoped = entriesByScope.get(scope);
        if (scoped == null) {
            return;
        }
        Descriptor classLookup = this.classLookup;
        Timetable constraints = Propagator.graph(constraintCache.graph(), classLookup);
        if (constraints == null) {
            entriesByScope.remove(scope);
            return;
        }
        Facets metadata = constraints.select(this.graph, context);
        if (metadata == null) {
            entriesByScope.remove(scope);
            return;
        }
        Rules ruleset = metadata.entries().getSpec().select(constraints).getValue();
        // Setting and removing entries happens while holding the inner map's monitor.
        synchronized (scoped) {
            Iterator<Map.Entry<Link, Candidate>> i = scoped.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry<Link, Candidate> e = i.next();
                Link k = e.getKey();
                Candidate v = e.getValue();
                // mergeAll is passed to narrow and also enables the empty-result check below.
                boolean mergeAll = Visibility.graph(this.graph, k);
                Candidate existing;
                Decision decision = ruleset.graph(k);
                // An indexed decision narrows against the block of the slot at that index in the
                // constraints list. A flagged decision narrows against its own candidate, and any
                // other decision yields Placeholder.numericValue().
                if (decision.isIndexed()) {
                    Index g = decision.entries();
                    List<?> list = constraints.getList();
                    existing = v.narrow(
                            ((Slot) ((ArrayList<?>) list).get(g.getValue())).getBlock(this.graph, context),
                            this.graph.getCacheRegistry(),
                            k.getType().resultType(),
                            mergeAll
                    );
                    assert existing != null;
                } else if (decision.isFlagged()) {
                    existing = v.narrow(
                            decision.getCandidate(),
                            this.graph.getCacheRegistry(),
                            k.getType().resultType(),
                            mergeAll
                    );
                } else if (decision.graph()) {
                    existing = Placeholder.numericValue();
                } else {
                    assert decision.isDropped();
                    existing = Placeholder.numericValue();
                }
                assert existing != null;
                // With mergeAll, an empty result whose owner number is at or above the variable's
                // declaring source number is reset. For example, owner 5 against source 3 resets
                // it, while owner 2 does not.
                if (mergeAll) {
                    if (existing.isEmpty()) {
                        SourceNode variableSource = k.getOwner().getDeclaration().getOwner();
                        if (variableSource != null) {
                            if (existing.getOwner().numericValue() >= variableSource.numericValue()) {
                                existing = Placeholder.numericValue();
                            }
                        }
                    }
                }
                // Unset results remove the link from the scope's map, and all other results
                // overwrite its candidate.
                if (!existing.isUnset()) {
                    e.setValue(existing);
                } else {
                    i.remove();
                }
            }
        }
    }
}
