/*
 * Two guards that differ only in their message text. Both throw NullPointerException at once on
 * null and return normally otherwise.
 */
package app.util;

/**
 * Null checks that throw NullPointerException naming what was null.
 */
public final class NullChecks
{
	/** For a value read from an expression, named by the expression. */
	public static void checkNotNull(Object value, String name)
	{
		if (value == null) throw new NullPointerException(name + " must not be null");
	}
	
	/** For a parameter declared non-null, named by the parameter. */
	public static void checkNotNullParameter(Object value, String name)
	{
		// Example: checkNotNullParameter(null, "x") throws with a message ending in "parameter x".
		if (value == null) throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
	}
}
