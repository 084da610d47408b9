/*
 * Supplies the default Config behaviour. Each name lookup returns the name already carried by the
 * key, descriptor, entry or tag; accepts approves every key; and passThrough returns its string
 * unchanged. The int constructor ignores its argument and delegates to the no-argument
 * constructor.
 */
package app.parser;

import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor2;
import analysis.resolve.Key;
import analysis.resolve.Tag;

import app.collect.LookupContext;
import app.collect.NamedEntry;

public final class DefaultVisitor extends Config {
	public DefaultVisitor(int ignored) {
		this();
	}

	public DefaultVisitor() {}

	@Override
	public ColumnRef lookupKeyName(Key key) {
		return key.name;
	}

	@Override
	public ColumnRef lookupDescriptorName(Descriptor2 descriptor) {
		return descriptor.name;
	}

	@Override
	public ColumnRef lookupEntryName(NamedEntry tuple, LookupContext right) {
		return tuple.getName();
	}

	@Override
	public ColumnRef resolveTagName(Tag node) {
		return node.name;
	}

	@Override
	public boolean accepts(Key facade) {
		return true;
	}

	@Override
	public String passThrough(String string) {
		return string;
	}

	@Override
	public ColumnRef lookupTagName(Tag member) {
		return member.name;
	}
}
