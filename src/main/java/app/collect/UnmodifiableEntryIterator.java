/*
 * A list cursor over a SubMap that walks its nodes in both directions and returns each node's
 * value rather than the node itself. It is read-only, because add and set always throw
 * UnsupportedOperationException.
 */
package app.collect;

public final class UnmodifiableEntryIterator extends SubMapIterator implements ListCursor {
	public UnmodifiableEntryIterator(final SubMap source) {
		super(source);
	}

	/**
	 * The marker argument is ignored.
	 */
	public UnmodifiableEntryIterator(final SubMap source, final int marker) {
		this(source);
	}
	
	@Override
	public final void add(final Object arg0) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final Object next() {
		return nextNode().value;
	}

	@Override
	public final Object previous() {
		return previousNode().value;
	}

	@Override
	public final void set(final Object arg0) {
		throw new UnsupportedOperationException();		
	}
}
