package app.collect;

/**
 * Combines two values into one.
 */
public interface Combiner {
	Object apply(Object o, Object p);
}
