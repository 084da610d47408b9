/*
 * Rule set whose every operation throws ValidationException, except isEmpty, which throws
 * NullPointerException because it throws null.
 */
package app.collect;

import analysis.resolve.Context2;
import analysis.resolve.Key;

public final class UnsupportedRuleSet extends RuleBase {

    public UnsupportedRuleSet() {
        super(0);
    }

    @Override
    public final boolean matches(Context2 ctx) {
        throw new ValidationException();
    }

    @Override
    public final void set(Key key, FlowGraph body) {
        throw new ValidationException();
    }

    @Override
    public final FlowGraph get(Context2 ctx, Key key) {
        throw new ValidationException();
    }

    @Override
    public final FlowGraph find(Context2 ctx, Key key) {
        throw new ValidationException();
    }

    @Override
    public final Listener listen() {
        throw new ValidationException();
    }

    @Override
    public final boolean isEmpty() {
        throw null;
    }
}
