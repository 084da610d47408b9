/*
 * Combines Identified and Resolvable.Listener without adding members.
 */
package app.collect;

public interface Keyed extends Identified, Resolvable.Listener {
}
