/*
 * The package-private constructor keeps other packages from making instances; instance defers to
 * Flow.proceed.
 */
package app.collect;

/** The outcome of visiting one element of a walk; instance says to go on. */
public class Done {
    Done() {
    }

    public static Done instance() {
        return Flow.proceed();
    }
}
