/*
 * Abstract cache that passes specs, options and the mandatory flag straight to BaseCache.
 */
package app.collect;

import analysis.resolve.Key;

public abstract class AbstractCache extends BaseCache {
   public AbstractCache(Key specs, Options2 opts, boolean mandatory) { super(specs, opts, mandatory); }
}
