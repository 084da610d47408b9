/*
 * A CacheFactory whose handle does nothing with the flow graph. The constructor builds two empty
 * HashMaps and takes the descriptor from the given context. It also creates a MethodResolver from
 * that context and the current NodeTransformer. acquire forwards to release.
 */
package app.collect;

import java.util.HashMap;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;

public final class NoOpBuilder extends CacheFactory {
	public final HashMap forwardMap;
	public final HashMap backwardMap;
	
	public final ClassContext context;
	public final Descriptor types;
	public final app.resolve.MethodResolver resolver;
	
	public NoOpBuilder(ClassContext context) {
		this.forwardMap = new HashMap();
		this.backwardMap = new HashMap();
		this.context = context;
		this.types = context.descriptor();
		this.resolver = new app.resolve.MethodResolver(context, NodeTransformer.current());
	}
	
	@Override
	public final void handle(FlowGraph flowGraph, Options options) {
		// Nothing to do
	}
	
	@Override
	public final void release(Context2 task) {
		throw null;
	}
	
	@Override
	public final void acquire(Context2 task) {
		this.release(task);
	}
}
