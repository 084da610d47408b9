/*
 * Holds one shared Core, created when this class initializes.
 */
package app.collect;

public abstract class SingletonHolder {
    public static final Core instance = new Core();
}
