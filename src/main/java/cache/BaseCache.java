/*
 * Holds the Source whose lookup it hands out; initialize must run before getLookup, which
 * otherwise dereferences a null source.
 */
package cache;

import java.lang.invoke.MethodHandles;

import source.Source;

/** A cache of what is looked up reflectively from one source. */
public abstract class BaseCache {
    public Source source;

    public void initialize(Source source) {
        this.source = source;
    }

    public MethodHandles.Lookup getLookup() {
        return source.getLookup();
    }
}
