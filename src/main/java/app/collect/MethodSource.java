/*
 * Supplies one class-path method as a Frame.
 */
package app.collect;

import analysis.resolve.Frame;

/** A method of a class from the class path, with the class that holds it. */
public interface MethodSource {
    Frame getMethod();
}
