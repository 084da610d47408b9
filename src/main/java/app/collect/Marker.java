/*
 * Declares an empty final class with no fields or methods, so instances carry only their identity.
 */
package app.collect;

public final class Marker {
}
