/*
 * Carries one limit value, fixed at construction and not checked here.
 */
package app.collect;

/** Where a list of classes is collected for: how many it may hold, or -1 for any number. */
public class Scope2 {
    public final int limit;

    public Scope2(int limit) {
        this.limit = limit;
    }
}
