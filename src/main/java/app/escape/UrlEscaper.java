/*
 * Abstract base whose single method maps a string to its escaped form.
 */
package app.escape;

/**
 * Turns a string into a form that is safe inside a URL.
 */
public abstract class UrlEscaper
{
	public abstract String escape(String string);
}
