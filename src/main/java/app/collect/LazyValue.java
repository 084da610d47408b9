/*
 * Pairs a value source with a cache slot whose non-null state marks the value as resolved.
 */
package app.collect;

public final class LazyValue
{
    static final boolean assertionsOff;
    public CachedValue cached;
    public MetaInfo meta;
    public ValueSource source;
    
    static {
        assertionsOff = true;
    }
    
    public LazyValue(final ValueSource source) {
        this.source = source;
    }
    
    public final boolean isResolved() {
        return this.cached != null;
    }
    
    /**
     * Each call stores a fresh CachedValue.create result, replacing any earlier one, without
     * consulting source.
     */
    public final void resolve() {
        this.cached = CachedValue.create();
    }
}
