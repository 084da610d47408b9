/*
 * Declares resolving a name at a given int offset into a Resolved result.
 */
package app.collect;

public interface NameResolver {
	
	Resolved resolve(int offset, String name);
}
