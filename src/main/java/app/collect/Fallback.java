/*
 * Writes a star projection where a type argument has no type.
 */
package app.collect;

/** What is written in place of a type argument that has no type: a star projection. */
public interface Fallback {
    void get();
}
