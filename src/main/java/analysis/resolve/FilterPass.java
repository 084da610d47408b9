/*
 * Refines resolved paths by replacing a still-alive path with the stored path found under its key
 * name, through the hooks of the Rewriter2 interface. Each list method maps its elements with
 * refineOne, refineStep or refineNode and returns an empty input list unchanged. The inFilter flag
 * is mutable state shared by every call on one instance, so calls on the same instance must not
 * overlap.
 */
package analysis.resolve;

import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;

import app.collect.Canonicalizer;
import app.collect.Lists;

public class FilterPass implements Rewriter2 {
	/**
	 * Set only while the stored path is being refined recursively; while it is true, any alive
	 * path refines to emptyState.
	 */
	public boolean inFilter = false;
	public final ClassContext flowGraph;
	public final SymbolFilter.Selector store;
	public final Builder.ResolverState emptyState;
	public final Predicate allowed;
	public final BiPredicate sameTarget;
	public FilterPass(ClassContext flowGraph, SymbolFilter.Selector store, BiPredicate sameTarget, Predicate allowed) {
		this.flowGraph = flowGraph;
		this.store = store;
		this.sameTarget = sameTarget;
		this.allowed = allowed;
		// Fallback for a name with no stored path or a lookup already in progress, built once from
		// the flow graph's root with mode NONE.
		this.emptyState = new Builder.ResolverState(flowGraph.getRoot().root).withMode(Builder.Status.NONE);
	}

	@Override public final Tag mapTarget(Tag target) {return target;}

	@Override public final Builder.ResolvedPathList refinePath(Builder.ResolvedPathList path) {
		if (path.isSettled()) return path;
		return refineOne(path);
	}

	/**
	 * Settled and terminal paths pass through, open and split paths delegate to their inner or
	 * remaining part, and only an alive path reaches the lookup below.
	 */
	public final Builder.ResolvedPathList refineOne(Builder.ResolvedPathList path) {
		if (path.isSettled()) return path;
		if (path.isTerminal()) return path;
		if (path.isOpen()) return path.unwrap().applyPass(this);
		if (path.isSplit()) return path.rest().applyPass(this);
		assert path.isAlive();
		// a stored path is expanded only one level deep
		if (inFilter) return emptyState;
		String name = path.key().name;
		// A name the store already contains is kept as is; otherwise lookup supplies the
		// replacement, and a null result yields emptyState.
		if (store.containsName(name)) return path;
		var f = store.lookup(name);
		if (f == null) return emptyState;
		// Setting the flag before recursing makes any alive path met inside the stored path
		// resolve to emptyState instead of starting another lookup.
		inFilter = true;
		path = refineOne(f);
		inFilter = false;
		// An expansion that changed nothing is set to mode NONE.
		if (!path.hasChanged()) path = path.withMode(Builder.Status.NONE);
		return path;
	}

	@Override
	public final Builder.Item refineStep(Builder.Item step) {
		// ValueBuilder steps are returned untouched; any other step is replaced by the refinement
		// of its next path.
		return step instanceof ValueBuilder ? step : refineOne(step.next());
	}

	@Override public final List refineSteps(List steps) {
		if (steps.isEmpty()) return steps;
		return Lists.mapAll(steps, this::refineStep, steps);
	}

	@Override public final List refineStepItems(List list) {
		if (list.isEmpty()) return list;
		return Lists.mapAll(list, this::refineStep, list);
	}

	@Override public final List refineList(List list) {
		if (list.isEmpty()) return list;
		return Lists.mapAll(list, this::refineOne, list);
	}

	@Override public final Builder.Step refineHit(Builder.Step prev) {
		if (prev.isDone()) return prev;
		var prevStep = prev.step;
		var step = refineStep(prevStep);
		// When refinement returns the same step object, the original Step is kept and no new one
		// is built.
		if (prevStep == step) return prev;
		prev = new Builder.Step(step);
		return prev;
	}
	/**
	 * Returns a pass whose selector also carries the keys of the given paths; an empty list
	 * returns this same instance.
	 */
	public final FilterPass withStates(List data) {
		if (data.isEmpty()) return this;
		var store = this.store.withNames(Lists.mapEach(data, Builder.Path::key));
		return new FilterPass(flowGraph, store, sameTarget, allowed);
	}
	@Override public final Builder.ResolverState merge(Builder.ResolverState left, Builder.ResolverState right) {
		// Both paths are canonicalized through the flow graph's transformer before comparing; a
		// match returns null, otherwise only the left state is refined.
		var l1 = Canonicalizer.canonicalize(flowGraph.getTransformer(), left.path);
		var r1 = Canonicalizer.canonicalize(flowGraph.getTransformer(), right.path);
		if (sameTarget.test(l1, r1)) return null;
		else return left.applyPass(this);
	}
	@Override public final List refineStates(List states) {
		if (states.isEmpty()) return states;
		return Lists.mapAll(states, this::refineState, states);
	}
	public final Builder.ResolverState refineState(Builder.ResolverState state) {
		return state.applyPass(this);
	}
	@Override public final List restrict(Tag prev, Tag hit, List steps) {
		assert prev == hit;
		if (steps.isEmpty()) return steps;
		// When the tag, translated for the current node, fails the allowed predicate, every step
		// is dropped and Builder.empty() is returned.
		if (!allowed.test(flowGraph.getTransformer().translate(NodeTransformer.current(), prev))) return Builder.empty();
		return Lists.mapAll(steps, this::refineOne, steps);
	}
	public final Builder.Path refineNode(Builder.Path data) {
		var d1 = data.applyTo(this);
		// The refined path must still hold an undecided resolution or carry extras.
		assert (d1.resolved != null && !d1.resolved.isDecided()) || !d1.extras.isEmpty();
		return d1;
	}
	@Override public final Builder.ResolverState refineTop(Builder.ResolverState state) {
		return state.applyPass(this);
	}
	@Override public final List refineEntries(List list) {
		if (list.isEmpty()) return list;
		return Lists.mapAll(list, this::refineNode, list);
	}

	public Builder.Change refineIfOpen(Builder.Change change) {
		return change.isNoop() ? change
		: change.apply(this);
	}
	public static FilterPass create(ClassContext<?> flowGraph, SymbolFilter.Selector store, BiPredicate<Tag, Tag> sameTarget, Predicate<Tag> allowed) {
		return new FilterPass(flowGraph, store, sameTarget, allowed);
	}

}
