/*
 * A single-method strategy: remap compares two blocks of one method and gives how their values are
 * renumbered.
 */
package app.collect;

import analysis.resolve.Context2;

/** Tells how the values live between two values of a method are renumbered, or null when they cannot be (MethodInliner2). */
public interface CallAnalyzer {
    Remap remap(Context2 method, Block before, Block after);
}
