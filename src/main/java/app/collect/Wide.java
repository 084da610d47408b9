/*
 * Singleton category that reports itself as wide with kind 2. Equality is by identity, and
 * getInstance returns the shared INSTANCE.
 */
package app.collect;

public class Wide extends Category
{
	@Override
	public boolean isWide()
	{
		return true;
	}

	@Override
	public final boolean equals (java.lang.Object other)
	{
		return this == other;
	}

	@Override
	public int hashCode()
	{
		return System.identityHashCode (INSTANCE);
	}

	@Override
	public int getKind()
	{
		return 2;
	}

	@Override
	public String toString()
	{
		return "WIDE";
	}

	public static Wide getInstance()
	{
		return INSTANCE;
	}

	public static final Wide INSTANCE;

	static
	{
		INSTANCE = new Wide();
	}
}
