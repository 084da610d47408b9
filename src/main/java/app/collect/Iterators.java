/*
 * Static helpers that build or consume iterators. They cover bulk removal and addition, empty,
 * single-element and array-backed iterators, joining two iterators, a first-match search, a length
 * limit and an iterator over a list. Several helpers null-check their arguments with getClass or
 * requireNonNull before doing any work.
 */
package app.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class Iterators
{
	/** Removes from {@code i} every element that {@code collection} contains. */
	public static boolean removeAll (Collection collection, Iterator i)
	{
		int ignored = Checks.marker;
		boolean modified = false;
		while (i.hasNext())
		{
			if (collection.contains (i.next()))
			{
				// Removal goes through the iterator itself, so its source changes in place, and i
				// must support remove.
				i.remove();
				modified = true;
			}
		}
		return modified;
	}

	public static boolean addAll (Collection group, java.util.Iterator values)
	{
		int ignored = Checks.marker;
		group.getClass();
		Objects.requireNonNull (values);
		boolean modified = false;
		while (values.hasNext())
		{
			// modified turns true once any add reports a change; for example, re-adding an element
			// a set already holds changes nothing for that element.
			modified |= group.add (values.next());
		}
		return modified;
	}

	public static UnmodifiableIterator emptyList()
	{
		return ArrayItr.EMPTY;
	}

	public static UnmodifiableIterator singletonList (Object x)
	{
		return new SingleElementIterator (x);
	}

	public static UnmodifiableIterator asList (Object... elements)
	{
		int length = elements.length;
		Checks.checkNonNegative (length >= 0);
		Checks.checkRange (0, length + 0, elements.length);
		Checks.checkOffset (0, length);
		// Zero elements give the shared empty iterator rather than a new one; otherwise the
		// iterator covers all length elements from offset 0.
		return length == 0 ? ArrayItr.EMPTY : new ArrayItr (elements, length, 0);
	}

	public static Iterator concat (Iterator a, Iterator b)
	{
		int ignored = Checks.marker;
		a.getClass();
		b.getClass();
		// The two iterators are placed in a two-element array in the order a, then b.
		return new Concatenated (new IteratorArray (new Iterator[] {a, b}));
	}

	/**
	 * Returns whether any element returned by {@code iterator} satisfies {@code predicate};
	 * stops at the first match.
	 */
	public static <T> boolean any (Iterator<T> iterator, Predicate<? super T> predicate)
	{
		int ignored = Checks.marker;
		Objects.requireNonNull (predicate, "predicate");
		int index = 0;
		int match = -1;
		while (iterator.hasNext())
		{
			T element = iterator.next();
			if (predicate.apply (element))
			{
				match = index;
				break;
			}
			index++;
		}
		return match != -1;
	}

	public static Iterator limit (int limit, Iterator iterator)
	{
		int ignored = Checks.marker;
		iterator.getClass();
		// A negative limit fails the argument check, while zero is accepted.
		Checks.checkArgument ("limit is negative", limit >= 0);
		return new LimitIterator (limit, iterator);
	}

	public static Iterator forList (List nodes)
	{
		int ignored = Checks.marker;
		nodes.getClass();
		return new ListIteratorImpl (nodes);
	}
}
