package app.collect;

/**
 * Combines two values into one; as a structural comparison's part function, compares two values
 * in an ordering.
 */
public interface Combiner {
	Object apply(Object o, Object p);

	int combine(Object left, Object right, Ordering ordering);
}
