/*
 * Declares the choice as one abstract method, so a lambda can implement it.
 */
package app.collect;

import analysis.resolve.Binding;
import analysis.resolve.ClassContext;
import analysis.resolve.ElementInfo;

/**
 * Picks the class that a group of merged classes keeps, from the candidates and the one that the
 * group found best.
 */
public interface PageChooser {
    /**
     * Casts best to ElementInfo and ignores the context and the candidates.
     */
    PageChooser BEST = (context, candidates, best) -> (ElementInfo) best;

    ElementInfo choose(ClassContext context, Iterable candidates, Binding best);
}
