/*
 * Abstract base that only declares a package-visible assertionsOff flag set to true.
 */
package app.collect;

public abstract class ConstantsBase {
    static final boolean assertionsOff = true;
}
