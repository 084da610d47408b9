/*
 * Declares a test over any object, with a shared constant that passes every input.
 */
package app.collect;

/**
 * A test on one object; check accepts everything.
 */
public interface Matcher extends Predicate<Object> {
    Matcher check = o -> true;
}
