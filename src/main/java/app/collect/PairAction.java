/*
 * Callback that takes two keys; noOp returns an action that ignores both of them.
 */
package app.collect;

import analysis.resolve.Key;

public interface PairAction {

    void apply(Key a, Key b);

    static PairAction noOp() {
        return (a, b) -> doNothing(a, b);
    }

    static void doNothing(Key a, Key b) { }
}
