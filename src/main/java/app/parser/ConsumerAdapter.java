/*
 * Adapts the parser's node processing to a Consumer. Each accepted object is cast to a parse Node
 * and passed, along with the five values fixed at construction, to ParserContext.processNode. An
 * argument that is not a Node fails with ClassCastException.
 */
package app.parser;

import java.util.function.Consumer;

import app.parser.ParseNodes.Node;
import app.collect.BooleanFlag;

public final class ConsumerAdapter implements Consumer {
	public final ParserContext owner;
	public final BooleanFlag context;
	public final Resolver resolver;
	public final ParserHandler listener;
	public final Handlers.Handler handler;

	public ConsumerAdapter(ParserContext owner, BooleanFlag context, Resolver resolver, ParserHandler listener,
							Handlers.Handler key) {
		this.owner = owner;
		this.context = context;
		this.resolver = resolver;
		this.listener = listener;
		this.handler = key;
	}

	@Override
	public void accept(Object p) {
		ParserContext.processNode(owner, context, resolver, listener, handler, (Node) p);
	}
}
