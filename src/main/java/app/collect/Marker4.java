/*
 * Empty interface declaring no members; implementing it only adds this type.
 */
package app.collect;

public interface Marker4 {
}
