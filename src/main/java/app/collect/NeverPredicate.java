/*
 * A key matcher whose accepts method rejects every key, with a shared INSTANCE available.
 */
package app.collect;

import analysis.resolve.Key;

public final class NeverPredicate extends KeyMatcher
{
    public static final NeverPredicate INSTANCE;
    
    @Override
    public final boolean accepts(final Key key) {
        return false;
    }
    
    static {
        INSTANCE = new NeverPredicate();
    }
    
    public NeverPredicate() {
    }
}
