package app.collect;

import java.util.Comparator;

/** Base of the orderings: a comparator that a subclass supplies. */
public abstract class OrderingBase implements Comparator {
}
