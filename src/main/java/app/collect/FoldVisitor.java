/*
 * Declares a left fold: initial makes the start state from the input, and combine and fold each
 * take a state and return the next one.
 */
package app.collect;

import analysis.resolve.WrapperBase;

/** Folds items into a state: the state to start from, then each item or group of items in turn. */
public abstract class FoldVisitor {
    public abstract State initial(Input2 input);

    public abstract State combine(WrapperBase wrapper, State state);

    public abstract State fold(Iterable items, State state);
}
