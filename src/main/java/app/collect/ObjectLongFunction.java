/*
 * Function that takes an object and a long and returns an object.
 */
package app.collect;

public interface ObjectLongFunction {
    Object apply(Object object, long var);
}
