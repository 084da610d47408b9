/*
 * Declares the pieces of a pattern that produce code: a resolver is handed over through prepare,
 * and emit then gives an Outcome for a frame, a class context and package hints.
 */
package app.emit;

import analysis.resolve.ClassContext;
import analysis.resolve.Frame;
import analysis.resolve.Resolver;
import app.parser.Package;

/** A piece of a pattern that emits its own code (a Token), with its text and codes. */
public interface Element {
    Outcome emit(Frame frame, ClassContext resolver, Package hints);

    void prepare(Resolver resolver);

    Element self();

    String getText();

    int[] getCodes();

    boolean isTerminal();
}
