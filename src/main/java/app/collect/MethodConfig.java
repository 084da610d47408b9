/*
 * Chain node of kind 4 that adds an Origin, a symbol key and a strict flag to ChainNode's fields.
 * builder copies this node's state into a new ChainBuilder, including every position of its
 * origin. writer returns a configurer that registers the node type with a Comparison2, applies an
 * isSpecial filter and adds findSymbol and origin as fields.
 */
package app.collect;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

import analysis.resolve.Key;

public final class MethodConfig extends ChainNode {

	@Override
	public final ChainNode.Builder builder() {
		ChainBuilder builder =
			newBuilder()
			    .key(this.key)
			    .symbol(this.symbol)
			    .parent(this.next)
			    .setFontFace(this.data)
			    .setItalic(this.strictMode);
		// The marked state is carried across as the builder's negated flag.
		builder.negated = this.isMarked();
		ChainBuilder chain = builder.self();
		// Each position of catchHandler is copied, with its offset, into the builder returned.
		catchHandler.addListener((BiConsumer<Integer, ChainNode>) (cos, spc) -> chain.addSpan(cos, spc));
		return chain;
	}

	public static void configureChain(Comparison2 cmp) {
		cmp.onRegister(MethodConfig::registerBuilder)
		    .filter((Predicate<ChainNode>) ChainNode::isSpecial)
		    .addField(ChainNode::findSymbol)
		    .addField(ChainNode::origin);
	}

	public static void registerBuilder(Comparison2 cmp) {
		ChainNode.register(cmp);
	}

	public final Origin catchHandler;
	public final Key data;
	public final boolean strictMode;

	public MethodConfig(
	    int key, Key data, ChainNode next,
	    boolean marked, Origin catchHandler,
	    Key symbol, boolean strictMode, int ignored) {
		// The trailing int is ignored.
		this(key, data, next, marked, catchHandler, symbol, strictMode);
	}

	public MethodConfig(
	    int key, Key data, ChainNode next,
	    boolean marked, Origin catchHandler,
	    Key symbol, boolean strictMode) {
		super(key, data, next, marked, 0);
		this.catchHandler = catchHandler;
		// data receives the symbol argument, not the data argument (that one goes to the
		// superclass), and findSymbol returns it.
		this.data = symbol;
		this.strictMode = strictMode;
	}

	@Override
	public final int kind() {
		return 4;
	}

	public static ChainBuilder newBuilder() {
		return new ChainBuilder(0);
	}

	@Override
	public final Origin origin() {
		return catchHandler;
	}

	@Override
	public final boolean isSentinel() {
		return false;
	}

	@Override
	public final Key findSymbol() {
		return data;
	}

	@Override
	public final boolean isSpecial() {
		return strictMode;
	}

	@Override
	public final Resolvable asResolvable() {
		return this;
	}

	@Override
	public final Writer2 writer() {
		return MethodConfig::configureChain;
	}
}
