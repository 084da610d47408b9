/*
 * Builds a TypeGraph from base types, pending entries and the visitor's own entries, while
 * recording removed types in the data set. markRemoved adds a type to that set and drops it from
 * the overrides. build first folds pending entries into the base types. It then indexes base types
 * and entries by type in an identity map. Removed types are left out unless an item reports itself
 * excluded. setBase discards pending entries, so addPending calls made before it are lost.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import app.collect.Buffer2;
import app.collect.InsnList;
import app.collect.ImmutableCollection;
import app.collect.Item;
import app.collect.MapBuilder;
import app.collect.PackedMap;
import app.collect.Sets;
import app.collect.TypedItem;

/**
 * Mutable builder for {@link TypeGraph}.
 *
 * <p>Collects pending entries on top of the base types and records removed types,
 * which are left out of the built graph and dropped from the overrides.
 */
public final class TypeSetBuilder extends TypeVisitorBase.TypeVisitor {
	public final ArrayList pendingEntries = new ArrayList();
	public final Set data = Sets.newSet();

	public ImmutableCollection baseTypes;
	public Map overrides;

	/**
	 * The marker argument is ignored; this behaves exactly like the single-argument graph
	 * constructor.
	 */
	public TypeSetBuilder(TypeGraph graph, int marker) {
		this(graph);
	}

	public TypeSetBuilder(TypeGraph graph) {
		super(graph);
		this.baseTypes = TypeGraph.baseTypesOf(graph);
		this.overrides = TypeGraph.overridesOf(graph);
	}

	public TypeSetBuilder(TypeSource source) {
		super(source);
		TypeModel model = source.model();
		this.baseTypes = model.typeList().toImmutable();
		this.overrides = model.overrides();
		loadData(model.data().toImmutable());
	}

	@Override
	public final TypeSetBuilder self() {
		return this;
	}

	@Override
	public final TypeVisitorBase.TypeVisitor data() {
		return this;
	}

	@Override
	public final void markRemoved(ElementInfo info) {
		recordElement(info);
		Tag type = info.type;
		data.add(type);
		if (!overrides.containsKey(type)) return;
		// Copies the map taken from the graph or model before removing, so that source map is left
		// unchanged; later removals reuse the copy because it is already an IdentityHashMap.
		if (!(overrides instanceof IdentityHashMap))
			overrides = new IdentityHashMap(overrides);
		overrides.remove(type);
	}

	public final TypeSetBuilder mapTypes(Set mappings) {
		MapBuilder overrideMap = PackedMap.builder();
		mappings.forEach((Consumer<TypeOverride>) mapping -> putMapping(overrideMap, mapping));
		this.overrides = overrideMap.build();
		return this;
	}

	public static void putMapping(MapBuilder builder, TypeOverride mapping) {
		builder.put(mapping.type, mapping);
	}

	public final TypeSetBuilder setBase(Set mappings) {
		assert mappings != null;
		this.baseTypes = Buffer2.wrap(mappings);
		pendingEntries.clear();
		return this;
	}

	public final void addPending(TypeMember holder) {
		pendingEntries.add(holder);
	}

	@Override
	public final TypeGraph build() {
		if (!pendingEntries.isEmpty()) {
			// Pending entries go after the existing base types, and clearing them keeps a second
			// build from appending them again.
			baseTypes = Buffer2.create().addAll(baseTypes).addAll(pendingEntries).build();
			pendingEntries.clear();
		}

		// Presizes the map for the case where no base item is skipped.
		int expectedSize = entries().size() + baseTypes.size();
		IdentityHashMap typeMap = new IdentityHashMap(expectedSize);
		ImmutableCollection resolvedBase = baseTypes;
		// Base types are indexed before entries, so a type present in both trips the assertion
		// while the entries are collected.
		boolean baseWasFiltered = collectTypes(resolvedBase, typeMap);
		if (baseWasFiltered) {
			InsnList builder = Buffer2.create();
			for (var it = baseTypes.unmodifiableIterator(); it.hasNext();) {
				TypeMember holder = (TypeMember) it.next();
				Tag type = holder.getType();
				// Keeps the same holders collectTypes put in the map. For example, with base A and
				// B where B's type is removed and B is not excluded, resolvedBase holds only A.
				if (((TypedItem) holder).isExcluded() || !data.contains(type)) builder.add(holder);
			}
			resolvedBase = builder.build();
		}
		collectTypes(entries(), typeMap);

		// Overrides are reused when already a PackedMap, otherwise copied into one.
		return new TypeGraph(registry, scope, PackedMap.copyOf(typeMap),
			overrides instanceof PackedMap o ? o : PackedMap.copyOf(overrides),
			Buffer2.wrap(entries()), resolvedBase, Buffer2.wrap(excluded),
			flags, columnRef, extras, 0);
	}

	/**
	 * Puts the items into the map by type, skipping removed types unless the item reports
	 * {@code isExcluded()}; returns whether any item was skipped.
	 */
	public final boolean collectTypes(Collection input, IdentityHashMap result) {
		boolean hadSkipped = false;
		for (var it = input.iterator(); it.hasNext();) {
			TypedItem holder = (TypedItem) it.next();
			if (!holder.isExcluded() && data.contains(holder.getType())) {
				hadSkipped = true;
				continue;
			}

			Item existing = (TypedItem) result.put(holder.getType(), holder);
			// With assertions disabled, a duplicate type silently replaces the earlier holder in
			// the map.
			assert existing == null : "Class " + existing.getType().toString() + " was already present.";
		}
		return hadSkipped;
	}
}
