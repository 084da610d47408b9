/*
 * Holds the resolution state for one class context. A SetCollector index and a ReferenceTracker
 * built over it are fed through register, addTarget and flush. configure then builds an Analysis
 * from the index's sets, the tracker's dependency, the depth and the options. State and analysis
 * are meant to be set once and read later through getState and getAnalysis. Every assertion guard
 * tests assertionsOff, which is always true, so none of them throws.
 */
package app.collect;

import java.util.Collection;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import app.diag.Reporter;

import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.ElementInfo;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;

import app.parser.Config;
import app.parser.Registry;

public class ResolverContext {
    /**
     * Set to true in the static initializer, so every !assertionsOff guard in this class is
     * skipped.
     */
    private static final boolean assertionsOff;
    public final ElementInfo target;
    public final int depth;
    public final SetCollector index;
    public final ReferenceTracker builder;
    public final Reporter handler;
    public State state;
    public Analysis analysis;

    static {
        assertionsOff = true;
    }

    /**
     * Maps each element to its resolved type, keyed by identity, so distinct but equal elements
     * stay separate keys. The lambda's cast requires every element to be an ElementInfo.
     */
    public static IdentityHashMap buildIdentityMap(Collection collection, NodeTransformer transformer, Registry registry) {
        IdentityHashMap map = new IdentityHashMap<>(collection.size());
        Map entries = map;
        collection.forEach((Consumer<ElementInfo>) element -> putRequirement(transformer, entries, registry, element));
        return map;
    }

    public static void putRequirement(NodeTransformer transformer, Map map, Registry registry, ElementInfo element) {
        // The element's type is renamed by the transformer first, and only that name is resolved
        // against the registry.
        map.put(element, Types.resolveType(transformer.resolveName(element.getType()).name(), registry));
    }

    public final void reportFlags(boolean check, ReportingHandler handler) {
        // Exceeding 65536 in either count hands failFast a snapshot holding the check flag and
        // both counts.
        if (this.exceedsLimit(65536)) {
            handler.failFast(new ReportFlags.Snapshot(check, this.builder.totalReferences(), this.builder.descriptorCount()));
            // reached only if failFast returns
            throw null;
        }
    }

    public final HashSet collectNames() {
        HashSet result = new HashSet<>();
        // Gathers the type name of each element in the index's break-statement set, and repeated
        // names collapse into one.
        for (ElementInfo element : (Set<ElementInfo>) SetCollector.getBreakStatements(this.index)) {
            boolean added = result.add(element.type.name.toString());
            if (!assertionsOff && !added) {
                throw new AssertionError();
            }
        }

        return result;
    }

    public final Analysis getAnalysis() {
        if (!assertionsOff && this.analysis == null) {
            throw new AssertionError();
        } else {
            Analysis analysis = this.analysis;
            return analysis;
        }
    }

    public final void configure(ClassContext ctx, Config config, int depth, AnalysisOptions options) {
        boolean off = assertionsOff;
        // Because the guards never run, a second call is not rejected and replaces the existing
        // Analysis.
        if (!off && !this.builder.isEmpty()) {
            throw new AssertionError();
        } else {
            if (!off && this.analysis != null) {
                throw new AssertionError();
            } else {
                // The Analysis gets the index's sets and the tracker's dependency as they stand at
                // this call.
                this.analysis = new Analysis(ctx, config, ReferenceTracker.getDependency(this.builder), SetCollector.getBreakStatements(this.index), SetCollector.getTypeChecks(this.index), SetCollector.getStatements(this.index), SetCollector.getReferences(this.index), SetCollector.getTypes(this.index), SetCollector.getValues(this.index), SetCollector.getCalls(this.index), SetCollector.getConstants(this.index), depth, options);
            }
        }
    }

    public final boolean exceedsLimit(int limit) {
        // The comparison is strict, so a count equal to limit does not exceed it.
        return this.builder.totalReferences() > limit || this.builder.descriptorCount() > limit;
    }

    public final void register(ColumnRef ref) {
        // resolveAll runs after every added column reference, whereas addTarget leaves that to a
        // later flush call.
        this.builder.addColumnRef(ref);
        this.builder.resolveAll();
    }

    public final void setState(State state) {
        if (!assertionsOff && this.state != null) {
            throw new AssertionError();
        } else {
            this.state = state;
        }
    }

    public final State getState() {
        if (!assertionsOff && this.state == null) {
            throw new AssertionError();
        } else {
            State state = this.state;
            return state;
        }
    }

    public static ReferenceTracker getBuilder(ResolverContext context) {
        return context.builder;
    }

    public static IdentityHashMap identityMapOf(Collection collection, NodeTransformer transformer, Registry registry) {
        return buildIdentityMap(collection, transformer, registry);
    }

    public final void resetState() {
        // Only the tracker is cleared, and the state and analysis fields keep their values.
        this.builder.clear();
    }

    public final Reporter getHandler() {
        return this.handler;
    }

    public final boolean isRegistered(ColumnRef ref) {
        return SetCollector.getValues(this.index).contains(ref);
    }

    public final boolean hasStatement(Tag key) {
        return SetCollector.getStatements(this.index).contains(key);
    }

    /**
     * Returns the tracker's total reference count, one of the two values exceedsLimit checks.
     */
    public final int getFirstLimit() {
        return this.builder.totalReferences();
    }

    public final Set getEntries() {
        return SetCollector.getBreakStatements(this.index);
    }

    /**
     * Returns the tracker's break count.
     */
    public final int getMaxDepth() {
        return this.builder.breakCount();
    }

    public final int getMaxCount() {
        return this.builder.descriptorCount();
    }

    public final int getDepth() {
        return this.depth;
    }

    public final void addTarget(ElementInfo element) {
        this.builder.addElementInfo(element);
    }

    public final void flush() {
        this.builder.resolveAll();
    }

    public final boolean isEmpty2() {
        return SetCollector.getBreakStatements(this.index).isEmpty();
    }

    public final String getOwnerName() {
        ElementInfo target = this.target;
        return target == null ? null : target.type.name.toString();
    }

    /**
     * analysis starts null and state is never set here, so getAnalysis and getState return null
     * until configure and setState have run.
     */
    public ResolverContext(int depth, ClassContext ctx, Config config, ElementInfo target, Reporter handler) {
        this.analysis = null;
        this.depth = depth;
        this.index = new SetCollector(ctx, config);
        // The tracker is built over the same SetCollector instance this context reads its sets
        // from.
        this.builder = new ReferenceTracker(this.index, ctx, config, 0);
        this.target = target;
        this.handler = handler;
    }

    /**
     * The flags value is ignored, and no reporter is set.
     */
    public ResolverContext(int depth, ClassContext ctx, Config config, ElementInfo target, int flags) {
        this(depth, ctx, config, target);
    }

    public ResolverContext(int depth, ClassContext ctx, Config config, ElementInfo target) {
        this(depth, ctx, config, target, (Reporter) null);
    }

    public ResolverContext(int depth, ClassContext ctx, Config config, Reporter handler) {
        this(depth, ctx, config, (ElementInfo) null, handler);
    }

    /**
     * This form leaves both target and reporter null, so getOwnerName returns null.
     */
    public ResolverContext(int depth, ClassContext ctx, Config config) {
        this(depth, ctx, config, (Reporter) null);
    }
}
