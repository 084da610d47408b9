/*
 * Wraps any Iterator as an UnmodifiableIterator, forwarding hasNext and next unchanged to the
 * wrapped iterator.
 */
package app.collect;

import java.util.Iterator;

public final class IteratorAdapter extends UnmodifiableIterator
{
	@Override
	public final boolean hasNext()
	{
		return this.iterator.hasNext();
	}

	@Override
	public final Object next()
	{
		return this.iterator.next();
	}

	public IteratorAdapter (Iterator it)
	{
		super();
		this.iterator = it;
	}

	public final Iterator iterator;
}
