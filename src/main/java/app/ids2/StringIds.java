/*
 * Holds one int id constant for a default title, inlined by callers.
 */
package app.ids2;

public final class StringIds
{
	public static final int defaultTitle = 2131821066;
}
