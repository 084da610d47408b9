/*
 * Holds one shared Sentinel instance, created once when the class initializes.
 */
package app.collect;

public abstract class ConstantsHolder {
    public static final Sentinel DEFAULT = new Sentinel();
}
