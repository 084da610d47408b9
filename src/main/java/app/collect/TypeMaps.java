/*
 * Holds five maps from Key to member maps and builds a new TypeMaps by rewriting every member
 * through a NodeTransformer. collect walks the maps in the fixed order direct, interface, static,
 * super, virtual. Each pass feeds one shared accumulator, tagged with the matching Options2 value.
 * The result is then built from that accumulator.
 */
package app.collect;

import analysis.resolve.Context2;
import analysis.resolve.Key;
import analysis.resolve.MemberInfo;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Resolver;
import java.util.Map;
import java.util.function.BiConsumer;

public final class TypeMaps {
	public final Map directMaps;
	public final Map interfaceMaps;
	public final Map staticMaps;
	public final Map superMaps;
	public final Map virtualMaps;

	/**
	 * The marker is ignored; this form only forwards to the five-map constructor.
	 */
	public TypeMaps(final Map directMaps, final Map interfaceMaps, final Map staticMaps,
		final Map superMaps, final Map virtualMaps, final int marker) {
		this(directMaps, interfaceMaps, staticMaps, superMaps, virtualMaps);
	}

	public TypeMaps(final Map directMaps, final Map interfaceMaps, final Map staticMaps,
		final Map superMaps, final Map virtualMaps) {
		this.directMaps = directMaps;
		this.interfaceMaps = interfaceMaps;
		this.staticMaps = staticMaps;
		this.superMaps = superMaps;
		this.virtualMaps = virtualMaps;
	}

	public static void visitMembers(Resolver resolver, NodeTransformer transformer, Options2 options,
			MapSupplier accumulator, Key key, SafeMap members) {
		// Each member context is rewritten under its owner key and options, then recorded under
		// the rewritten signature together with its modifiers.
		for (Context2 context : members.mapEntries(resolver, transformer)) {
			MemberInfo info = transformer.rewrite(key, context.getKey(), options, null);
			accumulator.add((Key) info.signature(), context, info.getModifiers());
		}
	}

	public final TypeMaps collect(Resolver resolver, NodeTransformer transformer) {
		IdentityMapSupplier supplier = newAccumulator();
		forEachMember(supplier, directMaps, resolver, transformer, Options2.DIRECT);
		forEachMember(supplier, interfaceMaps, resolver, transformer, Options2.INTERFACE);
		forEachMember(supplier, staticMaps, resolver, transformer, Options2.STATIC);
		forEachMember(supplier, superMaps, resolver, transformer, Options2.SUPER);
		forEachMember(supplier, virtualMaps, resolver, transformer, Options2.VIRTUAL);
		// All five passes share one supplier, so the result merges members from every map.
		return supplier.build();
	}
	
	public static void forEachMember(IdentityMapSupplier supplier, Map map, Resolver resolver, 
			NodeTransformer transformer, Options2 options) {
			// The supplier is passed on as a MapSupplier, the type visitMembers accepts.
			MapSupplier accumulator = supplier;
			map.forEach((BiConsumer<Key, SafeMap>) (key, members) -> visitMembers(resolver, transformer, options, accumulator, key, members));
		}

	public static IdentityMapSupplier newAccumulator() {
		return new IdentityMapSupplier(0);
	}
}
