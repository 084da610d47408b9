/*
 * Keeps, for each tag, an identity map from descriptors to the flows they were stored with, and
 * uses those entries to find invoke sites whose receiver is registered. register stores a
 * descriptor only for a primary flow whose context descriptor the access policy allows. propagate
 * later checks a tracked element whose tag has entries and flushes the graph: it collects the
 * matching invoke sites and runs value propagation on the resolved ones. isAccessible and
 * hasAccessibleTarget separately ask whether a declaration's binding has the policy's kind and
 * whether every read of it passes the policy.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import analysis.resolve.Binding;
import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Declaration;
import analysis.resolve.Descriptor2;
import analysis.resolve.Element;
import analysis.resolve.Tag;
import app.graph.Flows;
import app.graph.Lookup;
import app.graph.Mapper;

public final class DependencyTracker2 {
    /**
     * The flag is true, so every guarded assertion in this class is skipped.
     */
    private static final boolean ASSERTIONS_OFF = true;

    public final AccessPolicy accessPolicy;
    public final ClassContext environment;
    public final Flags scope;
    /**
     * The outer key is a tag and the value is an inner IdentityHashMap from descriptor to flow.
     * Both levels compare by identity, so two equal but distinct descriptors are kept as separate
     * entries.
     */
    public final IdentityHashMap entriesByOwner = new IdentityHashMap<>();

    public DependencyTracker2(ClassContext environment2, AccessPolicy accessPolicy2) {
        if (!ASSERTIONS_OFF && !environment2.getFlags().getConfig().enabled) {
            throw new AssertionError();
        }
        this.environment = environment2;
        this.scope = environment2.getFlags();
        this.accessPolicy = accessPolicy2;
    }

    public final boolean isRegistered(Descriptor2 descriptor) {
        // An unknown tag falls back to an empty map, so the answer is false and no inner map is
        // created.
        return ((Map) this.entriesByOwner.getOrDefault(descriptor.getTag(), Collections.emptyMap())).containsKey(descriptor);
    }

    public final void register(Descriptor2 descriptor, Context2 context, Flows.Flow flow) {
        Descriptor2 descriptor2 = descriptor;
        // Non-primary flows are dropped without being stored.
        if (flow.isPrimary()) {
            AccessPolicy accessPolicy2 = this.accessPolicy;
            // getClass throws NullPointerException here if the policy is null, before allows is
            // called.
            accessPolicy2.getClass();
            if (accessPolicy2.allows(context.getDescriptor())) {
                store(flow, descriptor2);
            }
        }
    }

    public final void propagate(Element element, FlowGraph graph) {
        // A tag counts only after store has run for it at least once.
        if (element.isTracked() && this.entriesByOwner.containsKey(element.getTag()) && graph.getMapper().isEnabled()) {
            flushMatches(graph);
        }
    }

    public final void flushMatches(FlowGraph graph) {
        // Matching sites are collected first, and ValuePropagation.apply runs only after the
        // select iteration has finished.
        ArrayList<Call> sites = new ArrayList<>();
        Iterator it = graph.select((Predicate<AbstractInstruction>) AbstractInstruction::isInvoke).iterator();
        while (it.hasNext()) {
            Invocation site = (Call) it.next();
            if (isRegistered(site.getReceiver())) {
                sites.add((Call) site);
            }
        }
        Iterator<Call> it2 = sites.iterator();
        while (it2.hasNext()) {
            Call call = it2.next();
            if (call.isResolved()) {
                ValuePropagation.apply(graph, call);
            }
        }
    }

    public final boolean isAccessible(Declaration.Binding<?> binding, ReadResolver resolver, Lookup lookup) {
        // If the lookup between the binding's source and target covers this tracker's scope, the
        // binding is reported as not accessible.
        if (lookup.find(binding.getSource(), binding.getTarget()).covers(this.scope)) {
            return false;
        }
        if (binding.getDescriptor().kind == this.accessPolicy.kind) {
            ReadGroup group = resolver.resolve(binding.getDescriptor());
            // A null read group gives false; otherwise the policy must accept the context of every
            // read.
            return group != null && group.allReadsMatch((Predicate<Context2>) this.accessPolicy::allowsContext);
        }
        return false;
    }

    public final void store(Flows.Flow flow, Descriptor2 descriptor) {
        if (!ASSERTIONS_OFF && !flow.isSealed() && !flow.isOpen()) {
            throw new AssertionError();
        }
        ((Map) this.entriesByOwner.computeIfAbsent(descriptor.getTag(),
                (Function<Tag, Map>) DependencyTracker2::newEntryMap)).put(descriptor, flow);
    }

    public final boolean hasAccessibleTarget(Descriptor2 descriptor) {
        Mapper mapper = this.environment.getMapper();
        Declaration declaration = mapper.lookupDeclaration(descriptor);
        ReadResolver resolver = mapper.getResolver();
        Lookup lookup = mapper.getLookup();
        Declaration.Binding<?> binding = declaration.getBinding();
        // A declaration without a binding gives false.
        return binding != null && isAccessible(binding, resolver, lookup);
    }

    /**
     * The tag is not used; the method only has to match the Function shape that computeIfAbsent
     * expects.
     */
    public static Map newEntryMap(Tag tag) {
        return new IdentityHashMap<>();
    }
}
