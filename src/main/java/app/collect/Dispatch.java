/*
 * Exposes a type check as the tested type's tag and the checked operand.
 */
package app.collect;

import analysis.resolve.Tag;

/** A check of a value against a type (HandleFlowAnalyzer); no instruction of this IR is one. */
public interface Dispatch {
    Tag typeTag();

    Block operand();
}
