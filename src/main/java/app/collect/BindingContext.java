/*
 * Implements an inlining context backed by a fixed map of Binding entries supplied at
 * construction. resolveType and derive look a key up in that map. resolveType falls back to the
 * given default type when there is no head frame, and derive falls back to a freshly wrapped
 * description when there is no binding. open turns a found binding into a forced Candidate and
 * returns it only if verify accepts it. The other hooks give fixed answers: always ready, every
 * fetch and candidate allowed, no reuse and no binding through tryBind.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Collected;
import analysis.resolve.Context2;
import analysis.resolve.Frame;
import analysis.resolve.Resolution.Finder;
import app.collect.InliningContext.Binding;
import app.collect.InliningContext.Candidate;
import app.collect.InliningContext.Pair;
import java.util.IdentityHashMap;
import java.util.Map;

public final class BindingContext implements PageSource, InliningContext
{
	public final ClassContext owner;

	public final Context2 binding;

	/**
	 * Built from an IdentityHashMap, so lookups match keys by identity.
	 */
	public final Map bindings;

	@Override
	public final Specs resolveType(Cell2 key, Specs fallback)
	{
		Specs x;
		boolean assertionsOff = BindingContext.assertionsOff;
		if (!assertionsOff && !key.isValid()) throw new AssertionError();
		Binding binding = (Binding) this.bindings.get (key.id());
		if (!assertionsOff && binding == null) throw new AssertionError();
		// The type comes from the binding's head frame, resolved against the owner; with no head
		// frame the caller's fallback is returned.
		Frame head = binding.head;
		if (head != null)
		{
			x = head.getType().resolve(this.owner).resultType();
		}
		else x = fallback;
		return x;
	}

	@Override
	public final Context2 derive (Context2 stateContext, Cell2 cursorKey)
	{
		Binding binding = (Binding) this.bindings.get (cursorKey);
		// With no binding, the key describes itself against the owner and the given context, and
		// the result is wrapped as a new context.
		return binding != null ? binding.context : Collected.wrap (cursorKey.describe (this.owner, stateContext));
	}

	@Override
	public final void visitRoot(Pair pair)
	{
	}

	@Override
	public final boolean isReady()
	{
		return true;
	}

	@Override
	public final boolean fetch(Cell2 slotKey, Finder stateContext, Context2 cursorKey, Budget resolveMode, Quota localDefs)
	{
		return true;
	}

	@Override
	public final Handle open(FlowGraph body, Cell2 resolvedContext, Finder resolvedOwner, Context2 slotKey, Context2 cursorId, ThrowAnalyzer method, Mode localDefs, Quota execOptions)
	{
		Binding binding = (Binding) this.bindings.get (resolvedContext);
		Candidate p;
		if (binding == null) p = null;
		else
		{
			// A found binding must sit at a different depth from this context's own binding.
			if (!assertionsOff && this.binding.depth() == binding.context.depth()) throw new AssertionError();
			// The candidate is always forced. open returns null when there is no binding or when
			// verify rejects the candidate.
			p = new Candidate(binding.context, resolvedContext, Mode.FORCE);
		}
		return p != null && this.verify(this.owner, p, resolvedContext, slotKey, cursorId) ? p : null;
	}

	@Override
	public final boolean allows(Candidate candidate, Quota execOptions)
	{
		return true;
	}

	@Override
	public final ClassContext getOwner()
	{
		return this.owner;
	}

	@Override
	public final boolean canReuse(Candidate candidate, int id, Quota execOptions)
	{
		return false;
	}

	@Override
	public final boolean tryBind(FlowGraph body, Cell2 resolvedContext, Pair rindex, BasicBlock body2, Quota bb)
	{
		return false;
	}

	public BindingContext (ClassContext analyzer, Context2 slots, IdentityHashMap id)
	{
		this.owner = analyzer;
		this.binding = slots;
		this.bindings = id;
	}

	static
	{
		assertionsOff = true;
	}
	private static final boolean assertionsOff;
}
