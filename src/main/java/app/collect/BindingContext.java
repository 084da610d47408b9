package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Collected;
import analysis.resolve.Context2;
import analysis.resolve.Frame;
import analysis.resolve.Resolution.Finder;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Resolves keys through a bindings map supplied as an IdentityHashMap, so lookups match keys by
 * reference.
 */
public final class BindingContext implements PageSource, Token
{
	public final ClassContext owner;

	public final Context2 binding;

	public final Map bindings;

	@Override
	public final TypeRef resolveType(Key key, TypeRef fallback)
	{
		TypeRef x;
		boolean assertionsOff = BindingContext.assertionsOff;
		if (!assertionsOff && !key.isValid()) throw new AssertionError();
		// Looked up by key.id(), whereas derive() and open() look up the key object itself.
		Binding binding = (Binding) this.bindings.get (key.id());
		if (!assertionsOff && binding == null) throw new AssertionError();
		Frame head = binding.head;
		// A binding without a head frame leaves the caller's fallback type in place.
		if (head != null)
		{
			x = head.getType().resolve(this.owner).resultType();
		}
		else x = fallback;
		return x;
	}

	@Override
	public final Context2 derive (Context2 stateContext, Key cursorKey)
	{
		Binding binding = (Binding) this.bindings.get (cursorKey);
		// Unbound keys are resolved against the owner and wrapped, rather than failing.
		return binding != null ? binding.context : Collected.wrap (cursorKey.resolve (this.owner, stateContext));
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
	public final boolean fetch(Key slotKey, Finder stateContext, Context2 cursorKey, Mode resolveMode, Policy localDefs)
	{
		return true;
	}

	@Override
	public final Result open(Body body, Key resolvedContext, Finder resolvedOwner, Context2 slotKey, Context2 cursorId, ThrowAnalyzer method, Options localDefs, Policy execOptions)
	{
		Binding binding = (Binding) this.bindings.get (resolvedContext);
		Candidate p;
		if (binding == null) p = null;
		else
		{
			// A bound context is expected at a different depth than this one. The check is skipped
			// while assertionsOff is true.
			if (!assertionsOff && this.binding.depth() == binding.context.depth()) throw new AssertionError();
			p = new Candidate(binding.context, resolvedContext, Mode.FORCE);
		}
		// Returns a forced candidate only when one exists and verify() accepts it, otherwise null.
		return p != null && this.verify(this.owner, p, resolvedContext, slotKey, cursorId) ? p : null;
	}

	@Override
	public final boolean allows(Candidate candidate, Policy execOptions)
	{
		return true;
	}

	@Override
	public final ClassContext getOwner()
	{
		return this.owner;
	}

	@Override
	public final boolean canReuse(Candidate candidate, int id, Policy execOptions)
	{
		// This context never reuses candidates, and tryBind always declines.
		return false;
	}

	@Override
	public final boolean tryBind(Body body, Key resolvedContext, Pair rindex, BasicBlock body2, Policy bb)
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
