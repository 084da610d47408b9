/*
 * Walks dependencies with the given visitor, and for each type passed to process runs that type's
 * check against the scope's symbols, but only if it is in the allowed set.
 */
package app.collect;

import java.util.Collections;
import java.util.Set;

public final class AllowedDefinitionFilter extends DependencyWalker
{
    public final Scope scope;
    public final Set<analysis.resolve.ElementInfo> allowed = Sets.newSet();

    public AllowedDefinitionFilter(Scope scope, analysis.resolve.TypeVisitorBase visitor, analysis.resolve.ElementInfo[] allowed)
    {
        super(visitor);
        this.scope = scope;
        // A type given more than once is kept once in the set.
        Collections.addAll(this.allowed, allowed);
    }

    @Override
    public final void process(analysis.resolve.ElementInfo type)
    {
        if (this.allowed.contains(type))
        {
            type.check(Scope.symbolsOf(this.scope));
        }
    }
}
