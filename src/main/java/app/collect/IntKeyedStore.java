/*
 * Declares int-keyed lookup, membership and storage through data, on top of MapLike.
 */
package app.collect;

public interface IntKeyedStore extends MapLike {
	
	Object data(int index, Object value);
	
	boolean containsKey(int index);
	
	Object get(int index);
}
