/*
 * The constants are declared from strictest to loosest, and AccessResult.combine relies on that
 * ordinal order.
 */
package app.resolve;

/**
 * Where code that uses a member may be moved to, from the most to the least restricted: nowhere,
 * the same class, the same package, subclasses, anywhere.
 */
public enum AccessLevel {
	NEVER,
	SAMECLASS,
	PACKAGE,
	SUBCLASS,
	ALWAYS
}
