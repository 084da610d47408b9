package app.collect;

import java.util.function.Function;

/** A function of one argument, as the Kotlin-style lambdas implement it. */
public interface Mapper extends Function {
}
