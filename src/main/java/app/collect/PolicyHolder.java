/*
 * Static shortcut that hands back whatever Policy.defaultInstance() returns.
 */
package app.collect;

public abstract class PolicyHolder {

    public static Policy defaultPolicy() {
        return Policy.defaultInstance();
    }
}
