package app.collect;

/** A function of one argument, as the Kotlin-style lambdas implement it. */
public interface Mapper {
    Object apply(Object argument);
}
