package analysis.resolve;

import java.util.function.Function;
import java.util.function.Predicate;

import app.collect.Matchers;

/**
 * Filters and request state used to narrow frame candidates through {@link FilterBridge}.
 */
public class FrameContext {
	/**
	 * Must be non-null: the constructor reads its rootKind to seed the resolver state.
	 */
	public final Descriptor context;
	public final Predicate typeFilter;
	public final Function mapper;
	public final ElementInfo request;
	public final Predicate skipFilter;
	public final Builder.ResolverState resolver;

	public FrameContext(Descriptor context, Predicate<Tag> typeFilter, Function<Tag, Tag> mapper, ElementInfo request, Predicate<Tag> skipFilter) {
		this.context = context;
		this.typeFilter = typeFilter;
		this.mapper = mapper;
		this.request = request;
		this.skipFilter = skipFilter;
		// Starts at the context's root kind with no paths; narrow treats a filtered decision still
		// at this kind with nothing matched or rejected as empty.
		this.resolver = new Builder.ResolverState(context.rootKind, Builder.emptyPaths());
	}

	public FrameContext(ClassContext context, ElementInfo request, Predicate<Tag> skipFilter) {
		// With no filter in the options, every tag passes. Both method references bind their
		// receivers now, so later changes to options or mapper are not seen.
		this(context.reflection(), context.options().hasFilter() ? context.options().filter()::accepts : Matchers.matchAll(), context.getTransformer()::updateKey, request, skipFilter);
	}

	public Builder.Change withFallback(Builder.Change rooted) {
		// Resolved candidates are returned as they are; others are filtered by this context.
		Builder.Change base = rooted;
		return base.isResolved() ? base : base.filter(new FilterBridge(this, 0));
	}

	public final Builder.Decision narrow(Builder.Decision decision) {
		// Collapse to the empty decision when filtering leaves nothing beyond the root state.
		if (decision.isDecided()) return decision;
		Builder.Decision filtered = decision.filter(new FilterBridge(this, 0));
		// Matched and rejected both empty and state unchanged means filtering gave nothing, so the
		// shared empty decision is returned.
		if (filtered.matched.isEmpty() && filtered.rejected.isEmpty() && filtered.state.kind == context.rootKind)
			return Builder.Decision.empty();
		return filtered;
	}

	public Builder.ResolvedPathList narrowInstance(Builder.ResolvedPathList paths) {
		// Apply the request filter to the paths; a null result becomes the empty list.
		if (paths.isDecided()) return paths;
		Builder.ResolvedPathList filtered = new FilterBridge(this, 0).filter(paths);
		// Callers never see null from here.
		return (filtered == null) ? Builder.ResolvedPathList.none() : filtered;
	}

	public static Function mapperOf(FrameContext frameContext) {
		return frameContext.mapper;
	}

	public static Descriptor contextOf(FrameContext frameContext) {
		return frameContext.context;
	}

	public static Builder.ResolverState resolverOf(FrameContext frameContext) {
		return frameContext.resolver;
	}

	public static ElementInfo requestOf(FrameContext frameContext) {
		return frameContext.request;
	}

	public static Predicate skipFilterOf(FrameContext frameContext) {
		return frameContext.skipFilter;
	}

	public static Predicate typeFilterOf(FrameContext frameContext) {
		return frameContext.typeFilter;
	}
}
