/*
 * Answers false for every act and mark, whatever is passed in.
 */
package app.collect;

import analysis.resolve.Tag;

/** The analyzer without code: it knows of nothing that runs before a mark. */
public final class DefaultThrowAnalyzer extends ThrowAnalyzer {
    @Override
    public boolean canThrow(Tag act, Cell2 mark) {
        return false;
    }
}
