package app.collect;

/** A test on one object. */
public interface Predicate {
    boolean apply(Object input);
}
