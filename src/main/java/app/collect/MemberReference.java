/*
 * Pairs a Locator with a member name. accepts asks the locator for owner type names, passing
 * "kotlin/Any" as the last argument, and wraps each name with the stored member name into a
 * MemberDescriptor for the consumer.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Resolver;
import app.parser.Config;

/**
 * A reference to a named member whose owner is found through a {@link Locator}.
 */
public final class MemberReference extends ArgumentMap {

	public static MemberReference of(MemberDescriptor descriptor, Descriptor target) {
		// The descriptor's owner is passed to Locator.create twice, once on each side of target.
		return new MemberReference(Locator.create(descriptor.getOwner(), target, descriptor.getOwner()), descriptor.getName());
	}

	public final Locator target;

	public final String name;

	public MemberReference(Locator target, String name) {
		this.target = target;
		this.name = name;
	}

	private void emit(Consumer<? super MemberDescriptor> sink, String subtypename) {
		sink.accept(new MemberDescriptor(subtypename, name));
	}

	@Override
	public void accept(Resolver locals) {
		target.accept(locals);
	}

	@Override
	public boolean accepts(Consumer argument, ClassContext context, Config descriptor) {
		return target.accepts(subtypename -> emit(argument, subtypename), context, descriptor, "kotlin/Any");
	}
}
