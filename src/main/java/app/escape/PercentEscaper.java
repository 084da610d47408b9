/*
 * Hands all escaping to Guava's PercentEscaper, built once from the characters to leave unescaped
 * and the plus-for-space choice, so the escaping rules applied are Guava's.
 */
package app.escape;

/**
 * Percent-escapes every character except ASCII letters, digits and the given safe characters;
 * non-ASCII characters are escaped as their UTF-8 bytes.
 */
public class PercentEscaper extends UrlEscaper
{
	public final com.google.common.net.PercentEscaper escaper;
	
	/** plusForSpace writes a space as '+' instead of "%20". */
	public PercentEscaper(String safeChars, boolean plusForSpace)
	{
		escaper = new com.google.common.net.PercentEscaper(safeChars, plusForSpace);
	}
	
	@Override
	public String escape(String string)
	{
		return escaper.escape(string);
	}
}
