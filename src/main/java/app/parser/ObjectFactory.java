/*
 * Declares a factory that produces a Resolver for a requested Resolver.Kind.
 */
package app.parser;

public interface ObjectFactory {
	Resolver create(Resolver.Kind kind);
}
