/*
 * Combines MapLike with java.util.Map into one interface and adds no members.
 */
package app.collect;

import java.util.Map;

public interface ExtendedMap extends MapLike, Map {
}
