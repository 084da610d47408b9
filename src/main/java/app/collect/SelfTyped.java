/*
 * Declares a member-less interface whose type parameter is bounded by the interface itself.
 */
package app.collect;

public interface SelfTyped<T extends SelfTyped<?>> {
}
