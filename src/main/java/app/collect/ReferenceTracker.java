/*
 * Gathers references found while analyzing elements into eight insertion-ordered pending sets, one
 * for each kind of reference. Each add method records a value only when it is neither pending
 * already nor present in the matching set of the SetCollector. Its true/false result reports
 * whether the value was new. visit passes this tracker to ElementInfo.analyze as the visitor, and
 * that call fills the pending sets. resolveAll then hands every pending value to the collector's
 * matching add method and empties each set. The count methods report pending values plus what the
 * collector already holds.
 */
package app.collect;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

import analysis.resolve.CallInfo;
import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Constant;
import analysis.resolve.Descriptor2;
import analysis.resolve.ElementInfo;
import analysis.resolve.Key;
import analysis.resolve.LookupValue;
import analysis.resolve.Namespace;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;

import app.binding.SymbolTable;
import app.parser.Config;

public final class ReferenceTracker implements ReferenceVisitor {
	private static final boolean ASSERTIONS_DISABLED;
	public final ClassContext classContext;
	public final SetCollector collector;
	public final NodeTransformer transformer;
	public final Config config;
	public final Dependency dependency;
	
	public final LinkedHashSet elementInfos = new LinkedHashSet();
	public final LinkedHashSet descriptors = new LinkedHashSet();
	public final LinkedHashSet keys = new LinkedHashSet();
	public final LinkedHashSet namespaces = new LinkedHashSet();
	public final LinkedHashSet tags = new LinkedHashSet();
	public final LinkedHashSet columnRefs = new LinkedHashSet();
	public final LinkedHashSet callSites = new LinkedHashSet();
	public final LinkedHashSet aliases = new LinkedHashSet();

	static {
		ASSERTIONS_DISABLED = true;
	}

	/**
	 * The marker argument is ignored.
	 */
	public ReferenceTracker(final SetCollector collector, final ClassContext classContext,
			final Config config, final int marker) {
		this(collector, classContext, config);
	}
	
	public ReferenceTracker(final SetCollector collector, final ClassContext classContext,
			final Config config) {
		this.classContext = classContext;
		this.collector = collector;
		// One transformer is created per tracker and returned unchanged by getTransformer.
		this.transformer = classContext.createTransformer();
		this.config = config;
		// Both the namespace and the dependency passed to analyze come from the same classContext,
		// so results stay within that class context.
		this.dependency = new Dependency(classContext, 0);
	}

	public final void visit(final ElementInfo elementInfo) {
			elementInfo.analyze(this, classContext.getNamespace(), dependency);
	}
	
	@Override
	public final boolean addElementInfo(ElementInfo p0) {
		return addIfNew(p0, elementInfos, SetCollector.getBreakStatements(collector));
	}

	// Adds the value unless it is already pending or already known to the collector
	public static boolean addIfNew(final LookupValue value, final LinkedHashSet pending, final Set ignoreSet) {
			if (!ignoreSet.contains(value) && !pending.contains(value)) {
				pending.add(value);
				return true;
			}
			return false;
	}
	
	/**
	 * Only the first six pending sets are consulted; callSites and aliases are not part of this
	 * test.
	 */
	public final boolean isEmpty() {
		return elementInfos.isEmpty() && descriptors.isEmpty() && keys.isEmpty() && namespaces.isEmpty() && tags.isEmpty() && columnRefs.isEmpty();
	}

	/**
	 * Sets are flushed in a fixed order, beginning with elementInfos and ending with aliases, and
	 * each set's values are passed on in discovery order.
	 */
	public final void resolveAll() {
		applyToAll(elementInfos, (o) -> collector.addBreak((ElementInfo) o));
		applyToAll(descriptors, (o) -> collector.addType((Descriptor2) o));
		applyToAll(keys, (o) -> collector.addReference((Key) o));
		applyToAll(namespaces, (o) -> collector.addTypeCheck((Namespace) o));
		applyToAll(tags, (o) -> collector.addStatement((Tag) o));
		applyToAll(columnRefs, (o) -> collector.addValue((ColumnRef) o));
		applyToAll(callSites, (o) -> collector.addCall((CallInfo) o));
		applyToAll(aliases, (o) -> collector.addConstant((Constant) o));
	}

	/**
	 * Each value is handed to the function once, and the set is cleared afterwards, so a second
	 * resolveAll passes nothing until new values arrive.
	 */
	public static void applyToAll(final LinkedHashSet operands, final Function predicate) {
			operands.forEach((Consumer<LookupValue>) (f) -> applyAndAssert(predicate, f));

			operands.clear();
	}

	public static void applyAndAssert(final Function operand, final LookupValue outer) {
		// The function's result must be a Boolean or the cast fails; a false result is ignored
		// while assertions are disabled.
		final boolean success = ((boolean) operand.apply(outer));
		if (!ASSERTIONS_DISABLED && !success) {
			throw new AssertionError();
		}
	}

	@Override
	public final boolean addKey(final Key key) {
		return addIfNew(key, keys, SetCollector.getReferences(collector));
	}

	@Override
	public final ColumnRef resolveKey(final Key key) {
		// With assertions disabled, a key missing from config is not rejected here and goes
		// straight to the lookup.
		if (!ASSERTIONS_DISABLED && !config.hasKey(key)) {
			throw new AssertionError();
		}
		return config.lookupKeyName(key);
	}	

	@Override
	public final boolean addDescriptor(final Descriptor2 descriptor) {
		return addIfNew(descriptor, descriptors, SetCollector.getTypes(collector));
	}

	@Override
	public final boolean addNamespace(final Namespace namespace) {
		return addIfNew(namespace, namespaces, SetCollector.getTypeChecks(collector));
	}

	@Override
	public final ColumnRef resolveDescriptor(final Descriptor2 d) {
		return config.lookupDescriptorName(d);
	}

	@Override
	public final ColumnRef resolveTag(final Tag tag) {
		return config.lookupTagName(tag);
	}

	@Override
	public final boolean addTag(final Tag tag) {
		// This block is skipped because ASSERTIONS_DISABLED is always true.
		if (!ASSERTIONS_DISABLED) {
			int mode = SymbolTable.MODE;
			SymbolTable.check(tag.getValue());
		}
		return addIfNew(tag, tags, SetCollector.getStatements(collector));
	}

	@Override
	public final boolean addColumnRef(final ColumnRef ref) {
			return addIfNew(ref, columnRefs, SetCollector.getValues(collector));
	}
	
	@Override
	public final NodeTransformer getTransformer() {
		return transformer;
	}

	/**
	 * Adds pending keys to the count the collector reports.
	 */
	public final int totalReferences() {
		return keys.size() + collector.referenceCount();
	}

	public final int breakCount() {
		return elementInfos.size() + SetCollector.getBreakStatements(collector).size();
	}

	public final int descriptorCount() {
		return descriptors.size() + collector.typeCount();
	}

	/**
	 * Only the first six sets are emptied; pending callSites and aliases remain.
	 */
	public final void clear() {
		elementInfos.clear();
		descriptors.clear();
		keys.clear();
		namespaces.clear();
		tags.clear();
		columnRefs.clear();
	}

	@Override
	public final boolean addCallSite(final CallInfo callSite) {
		return addIfNew(callSite, callSites, SetCollector.getCalls(collector));
	}

	@Override
	public final boolean addAlias(final Constant alias) {
		return addIfNew(alias, aliases, SetCollector.getConstants(collector));
	}

	public static Dependency getDependency(final ReferenceTracker referenceTracker) {
		return referenceTracker.dependency;
	}
}
