/*
 * Implementations answer per element index; rejectBreak also gets a Marker and a Context2, which
 * rejectInstanceOf does not.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;

/**
 * Decides, for code of a class, whether a break at an index or an instanceof is rejected, and
 * which node stands for an index that yields nothing.
 */
public interface RejectionVisitor {
    boolean rejectBreak(ClassContext context, ElementInfo element, int index, Marker marker, Context2 context2);

    Node emptyResult(int index);

    boolean rejectInstanceOf(ClassContext context, ElementInfo element, int index);
}
