/*
 * Provides a shared collection of size zero with natural ordering, exposed through the static data
 * field.
 */
package app.collect;

public final class EmptyCollection extends SizedCollection
{
	public EmptyCollection()
	{
		Checks.check();
		super(0, Ordering.NATURAL);
	}

	public static final EmptyCollection data;

	static
	{
		data = new EmptyCollection();
	}
}
