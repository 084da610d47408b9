/*
 * Keeps one concurrent map per Tag, made on the first put under that tag, from Key to Element. A
 * null element is stored as NONE, so a key stored with null stays distinct from an absent key.
 */
package app.collect;

import static analysis.resolve.Element.NONE;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import analysis.resolve.Element;
import analysis.resolve.Key;
import analysis.resolve.Tag;

public final class ScopedValueStore {

	public ConcurrentHashMap<Tag, Map<Key, Element>> scopes = new ConcurrentHashMap<>();

	// a null element is stored as NONE and read back as null
	public final void put(Tag tag, Key key, Element element) {
		assert element != NONE;
		var scope = scopes.computeIfAbsent(tag, t -> newScope(t));
		assert (scope.getOrDefault(key, element != null ? element : NONE) == (element != null ? element : NONE));
		// The first value for a key wins; the assertion above checks that a repeat put carries the
		// same element.
		scope.putIfAbsent(key, element != null ? element : NONE);
	}

	public final Element get(Key key, Tag tag) {
		var scope = scopes.get(tag);
		if (scope == null)
			return null;
		var ret = scope.get(key);
		return ret != NONE ? ret : null;
	}

	/**
	 * True even for a key stored with a null element, for which get returns null.
	 */
	public final boolean contains(Key key, Tag tag) {
		var scope = scopes.get(tag);
		if (scope == null)
			return false;
		return scope.containsKey(key);
	}

	public static Map<Key, Element> newScope(Tag t) {
		return new ConcurrentHashMap<>();
	}

}
