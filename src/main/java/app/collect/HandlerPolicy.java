/*
 * Carries one flag chosen at construction; isDeferred and the public final field give the same
 * value.
 */
package app.collect;

/** How a field's handler is made (CacheRegistry.createHandler): deferred, or at once with this policy. */
public final class HandlerPolicy {
    public final boolean deferred;

    public HandlerPolicy(boolean deferred) {
        this.deferred = deferred;
    }

    public boolean isDeferred() {
        return deferred;
    }
}
