/*
 * Exposes one eagerly created shared instance through INSTANCE and getInstance.
 */
package app.collect;

public final class SharedSingleton
    extends ValueBase
{
    public static final SharedSingleton INSTANCE = new SharedSingleton();


    public static SharedSingleton getInstance()
    {
        return INSTANCE;
    }
}
