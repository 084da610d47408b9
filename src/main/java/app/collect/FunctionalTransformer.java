/*
 * Rewrites Keys by consulting two lookups, the fun field and the inherited nextRewriter. Each
 * method gives them a fixed precedence, and the two methods use opposite orders.
 */
package app.collect;

import java.util.IdentityHashMap;

import analysis.resolve.ClassContext;
import analysis.resolve.Key;
import analysis.resolve.SubstitutionRewriter;

public final class FunctionalTransformer extends SubstitutionRewriter {
	
	public final ValueMarker fun;
	
	public static final int INITIAL = 0;
	
	public FunctionalTransformer(ClassContext context,
	                             MultiMap parentContexts,
	                             MultiMap children,
	                             IdentityHashMap localTypes,
	                             DelegatingMap fun) {
		super(context, parentContexts, children, localTypes);
		this.fun = fun;
	}
	
	@Override
	public Key delegateRewrite(Key type) {
		Rewriter delegate = nextRewriter;
		// The fun lookup supplies the fallback: its result, or the type itself when it finds
		// nothing. A non-null result from the delegate then overrides that fallback.
		Key result = (Key) fun.find(type);
		if (result == null) {
			result = type;
		}
		Key target = (Key) delegate.find(type);
		if (target == null) {
			target = result;
		}
		return target;
	}
	
	@Override
	public Key adaptArgs(Key param) {
		Rewriter fun = this.fun;
		// Here the order is reversed: nextRewriter supplies the fallback, and a non-null result
		// from fun wins.
		Key result = (Key) nextRewriter.rewrite(param);
		if (result == null) {
			result = param;
		}
		Key target = (Key) fun.rewrite(param);
		if (target == null) {
			target = result;
		}
		return target;
	}
	
	public ValueMarker getFun() {
		return fun;
	}
}
