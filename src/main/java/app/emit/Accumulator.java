/*
 * A growing list of code arrays that Binding.bind appends to, one array per bound input.
 */
package app.emit;

import java.util.ArrayList;
import java.util.List;

/** The codes of the inputs bound in a run, in the order they were bound. */
public final class Accumulator {
    public final List<int[]> codes = new ArrayList<>();
}
