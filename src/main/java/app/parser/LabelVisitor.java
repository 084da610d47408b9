/*
 * Wraps a fallback Config and checks the source ClassContext's mappings before delegating. For
 * keys, descriptors and entries, a mapped tag means the object's own name is kept; otherwise the
 * fallback resolves the name. lookupTagName instead returns the mapped name itself. When
 * assertions are enabled, passThrough asserts that the string differs from every mapped tag's
 * string form before handing it on.
 */
package app.parser;

import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor2;
import analysis.resolve.Key;
import analysis.resolve.Tag;

import app.collect.LookupContext;
import app.collect.NamedEntry;

public final class LabelVisitor extends BaseNode {
	public final ClassContext source;
	public final Config fallback;
	public static final int DEFAULT_INDEX = 0;

	public LabelVisitor(ClassContext source, Config fallback) {
		super(source.getDescriptor());
		this.source = source;
		this.fallback = fallback;
		source.getOptions();
	}

	@Override
	public ColumnRef lookupKeyName(Key key) {
		Tag tag = key.tag;
		// The mapped name is only tested for null here; when it is present, the key's own name is
		// returned rather than the mapping's.
		ColumnRef target = source.mappings.hasMapping(source, tag) ? source.mappings.getMapping(source, tag).name : null;
		return (target != null) ? key.name : fallback.lookupKeyName(key);
	}

	@Override
	public ColumnRef lookupDescriptorName(Descriptor2 descriptor) {
		Tag tag = descriptor.holder;
		ColumnRef target = source.mappings.hasMapping(source, tag) ? source.mappings.getMapping(source, tag).name : null;
		return (target != null) ? descriptor.name : fallback.lookupDescriptorName(descriptor);
	}

	@Override
	public ColumnRef lookupEntryName(NamedEntry tuple, LookupContext right) {
		Tag tag = tuple.getTag();
		ColumnRef target = source.mappings.hasMapping(source, tag) ? source.mappings.getMapping(source, tag).name : null;
		return (target != null) ? tuple.getName() : fallback.lookupEntryName(tuple, right);
	}

	@Override
	public ColumnRef findMappedTagName(Tag node) {
		return source.mappings.hasMapping(source, node) ? source.mappings.getMapping(source, node).name : null;
	}

	@Override
	public boolean accepts(Key facade) {
		return fallback.accepts(facade);
	}

	@Override
	public String passThrough(String string) {
		// the label check only runs when assertions are enabled
		boolean assertionsEnabled = false;
		// The assignment inside the assert runs only when assertions are enabled, setting the
		// flag. With assertions disabled, the check over all mappings is skipped.
		assert assertionsEnabled = true;
		if (assertionsEnabled) {
			forEachLabel(string);
		}
		return fallback.passThrough(string);
	}

	@Override
	public ColumnRef lookupTagName(Tag member) {
		ColumnRef target = source.mappings.hasMapping(source, member)
								? source.mappings.getMapping(source, member).name : null;
		// Unlike the other lookups, a present mapping is itself the result; when it is absent, the
		// fallback's resolveTagName is used rather than its lookupTagName.
		return (target == null) ? fallback.resolveTagName(member) : target;
	}

	public static void verifyLabel(final String x, final Tag y) {
		// Fails only when assertions are enabled and the tag's string form equals x.
		assert !y.asString().equals(x);
	}

	public final void forEachLabel(final String string) {
		source.mappings.forEachKey((Consumer<Tag>) tag -> verifyLabel(string, tag));
	}
}
