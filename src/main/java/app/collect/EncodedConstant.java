/*
 * Lets a constant of an enumeration report the number it is encoded as.
 */
package app.collect;

/** A constant of an enumeration as it is encoded: by its number. */
public interface EncodedConstant {
    int code();
}
